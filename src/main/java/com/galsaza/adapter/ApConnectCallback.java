/*
 * Receives the result of the version check that DeleteDialogListener starts and opens the next
 * screen for that listener's device. Both branches first store the device as the application's
 * deviceId. A newer version also stops FirmwareChecker, queues the device and opens the upgrade
 * activity, and otherwise the AP connect activity opens with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.galsaza.adapter;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.store.upgrade.UpgradeCheckCallback;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareChecker;
import com.galsaza.utils.FirmwareUpdateWithApp.UpgradeQueue;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import com.galsaza.view.pagesdevconfig.DeviceNewUpgradeActivity;

final class ApConnectCallback implements UpgradeCheckCallback {
	final DeleteDialogListener owner;

	ApConnectCallback(final DeleteDialogListener _owner) {
		owner = _owner;
	}

	@Override
	public void onResult(boolean newVersion) {
		// With no device on the listener the result is ignored.
		if (owner.device != null) {
			if (newVersion) {
				WAApplication.instance.deviceId = owner.device;
				FirmwareChecker.stopped = true;
				UpgradeQueue.enqueue(owner.device);
				Intent newUpgrade = new Intent(owner.outer.context,
						DeviceNewUpgradeActivity.class);
				owner.outer.context.startActivity(newUpgrade);
			} else {
				WAApplication.instance.deviceId = owner.device;
				Intent intent = new Intent(owner.outer.context,
						DeviceConnectAPActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				owner.outer.context.startActivity(intent);

			}
		}
	}
}
