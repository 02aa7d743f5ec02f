/*
 * Switches the password field between plain and masked text when the show-password toggle changes.
 * It hides the keyboard first, then returns focus to the field with the cursor at the end of the
 * text.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.text.InputType;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final PasswordInputFragment owner;
    
    PasswordVisibilityListener(PasswordInputFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.hideKeyboard();
        if (isChecked) {
        	owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
        	owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        owner.passwordInput.requestFocus();
        // Moves the cursor past the last character, for example to 3 for "abc", so typing carries
        // on at the end.
        owner.passwordInput.setSelection(owner.passwordInput.getText().toString().length());
    }
}
