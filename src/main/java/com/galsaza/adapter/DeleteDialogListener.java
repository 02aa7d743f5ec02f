/*
 * Listener for a confirm dialog about one device, in which both buttons dismiss the dialog.
 * Confirm then starts a version check with the adapter's context, and ApConnectCallback handles
 * the result using this listener's device.
 */
package com.galsaza.adapter;

import android.app.Dialog;

import com.galsaza.model.DeviceItem;
import com.galsaza.store.upgrade.UpgradeChecker;
import com.galsaza.view.dlg.LinkOkDialogListener;

final class DeleteDialogListener implements LinkOkDialogListener {
	final SortViewAdapter outer;
	final DeviceItem device;

	DeleteDialogListener(final SortViewAdapter adapter, final DeviceItem dev) {
		outer = adapter;
		device = dev;
	}

	@Override
	public void onConfirm(Dialog arg0) {
		arg0.dismiss();
		UpgradeChecker.checkNewVersion(outer.context, device,
				new ApConnectCallback(this));
	}

	@Override
	public void onCancel(Dialog arg0) {
		arg0.dismiss();
	}

}
