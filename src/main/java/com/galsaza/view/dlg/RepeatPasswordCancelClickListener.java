/*
 * Forwards a cancel click to the dialog's listener when one is set; the dialog is not dismissed
 * here and is not cancelable, so closing it is left to the listener.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class RepeatPasswordCancelClickListener implements View.OnClickListener {
    final RepeatPasswordDialog dialog;

    RepeatPasswordCancelClickListener(RepeatPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
