/*
 * Callback that receives a dialog and a new name string.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

/**
 * 更名回调接口
 *
 */
public interface RenameCallback {
    void onRename(Dialog dialog, String str);
}
