/*
 * Callbacks for the repeat-password buttons; onConfirm gets the entered text.
 */
package com.galsaza.view.dlg;

public interface RepeatPasswordListener {
    void onCancel();

    void onConfirm(String str);
}
