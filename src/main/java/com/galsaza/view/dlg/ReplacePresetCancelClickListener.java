/*
 * Forwards a cancel click, together with the dialog, to its listener so the listener can dismiss
 * it; nothing happens without a listener.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class ReplacePresetCancelClickListener implements View.OnClickListener {
    final ReplacePresetDialog dialog;

    ReplacePresetCancelClickListener(ReplacePresetDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel(this.dialog);
        }
    }
}
