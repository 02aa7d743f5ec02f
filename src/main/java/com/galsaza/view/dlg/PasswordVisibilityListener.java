/*
 * Switches the input type of RepeatPasswordDialog's text field between two values as the checkbox
 * changes, then gives the field focus again.
 */
package com.galsaza.view.dlg;

import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RepeatPasswordDialog dialog;

    PasswordVisibilityListener(RepeatPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            dialog.inputView.setInputType(144);
        } else {
            dialog.inputView.setInputType(129);
        }
        dialog.inputView.requestFocus();
        // Moves the caret to the end of the current text, so typing continues after a prefilled or
        // already entered password.
        dialog.inputView.setSelection(dialog.inputView.getText().toString().length());
    }
}
