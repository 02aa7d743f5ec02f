/*
 * Callback for a dialog closing either by cancel or by confirm with a string.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

public interface DialogResultListener {
	public abstract void onCancel(Dialog dialog);

	public abstract void onConfirm(Dialog dialog, String data);
}
