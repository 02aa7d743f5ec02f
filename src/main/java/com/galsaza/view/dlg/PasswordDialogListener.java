/*
 * Receives a cancel, an open-mode confirm, or a WPA confirm with the entered password from
 * PasswordDialog.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

public interface PasswordDialogListener {
	
	public abstract void onCancel(Dialog dialog);
	
	public abstract void onConfirmOpen(Dialog dialog);
	
	public abstract void onConfirmWpa(Dialog dialog, String pwdString);
}
