/*
 * Forwards a confirm click, together with the dialog, to its listener so the listener can dismiss
 * it; nothing happens without a listener.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class ReplacePresetConfirmClickListener implements View.OnClickListener {
    final ReplacePresetDialog dialog;

    ReplacePresetConfirmClickListener(ReplacePresetDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onConfirm(this.dialog);
        }
    }
}
