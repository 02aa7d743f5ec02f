/*
 * Handles the buttons of an upgrade notice for one device. Both buttons dismiss the stored
 * LinkOkDialog rather than the dialog passed in, and both clear the device's upgrade notice.
 * Confirm also queues the device in UpgradeQueue and opens the upgrade activity with the adapter's
 * context.
 */
package com.galsaza.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.FirmwareUpdateWithApp.UpgradeQueue;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.dlg.LinkOkDialogListener;
import com.galsaza.view.pagesdevconfig.DeviceNewUpgradeActivity;

final class FirmwareDialogListener implements LinkOkDialogListener {
	final SortViewAdapter outer;
	final LinkOkDialog dialog;
	final DeviceItem device;

	FirmwareDialogListener(final SortViewAdapter adapter, final LinkOkDialog okDialog,
			final DeviceItem dev) {
		outer = adapter;
		dialog = okDialog;
		device = dev;
	}

	@Override
	public void onConfirm(Dialog arg0) {
		dialog.dismiss();

		device.info.clearUpgradeNotice();

		UpgradeQueue.enqueue(device);

		Intent intent = new Intent(outer.context,
				DeviceNewUpgradeActivity.class);
		outer.context.startActivity(intent);
	}

	@Override
	public void onCancel(Dialog arg0) {
		dialog.dismiss();

		device.info.clearUpgradeNotice();
	}

}
