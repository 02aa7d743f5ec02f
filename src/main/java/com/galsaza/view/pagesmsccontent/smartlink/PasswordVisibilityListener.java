/*
 * Toggle listener on the password screen. It switches the password field between shown and masked
 * text while keeping focus and putting the caret at the end.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.text.InputType;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final InputPasswordFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The keyboard is hidden through the fragment before the input type is swapped.
        fragment.hideKeyboard();
        if (isChecked) {
            fragment.passwordInput
                    .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            fragment.passwordInput
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        fragment.passwordInput.requestFocus();
        // The caret is placed after the last character, e.g. at 8 for an 8-character password.
        fragment.passwordInput.setSelection(fragment.passwordInput.getText()
                .toString().length());
    }

    PasswordVisibilityListener(InputPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
