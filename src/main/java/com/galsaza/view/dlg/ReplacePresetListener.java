/*
 * Receives replace-preset button clicks with the dialog itself, so the receiver decides whether to
 * dismiss it.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

public interface ReplacePresetListener {
    void onCancel(Dialog dialog);

    void onConfirm(Dialog dialog);
}
