/*
 * On a confirm click, passes the field's current text to the listener's onConfirm; with no
 * listener the click does nothing, and the dialog stays open in both cases.
 */
package com.galsaza.view.dlg;

import android.view.View;
import android.widget.CheckBox;

final class RepeatPasswordConfirmClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final RepeatPasswordDialog dialog;

    RepeatPasswordConfirmClickListener(RepeatPasswordDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            RepeatPasswordListener listener = dialog.listener;
            checkBox.isChecked();
            listener.onConfirm(dialog.inputView.getText().toString());
        }
    }
}
