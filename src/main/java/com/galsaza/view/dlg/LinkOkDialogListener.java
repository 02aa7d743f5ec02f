/*
 * Receives confirm and cancel clicks from a LinkOkDialog, with that dialog passed in.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

public interface LinkOkDialogListener {

	public abstract void onConfirm(Dialog dialog);

	public abstract void onCancel(Dialog dialog);

}
