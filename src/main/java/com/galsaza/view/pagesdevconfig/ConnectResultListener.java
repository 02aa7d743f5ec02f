/*
 * Receives the result of the backup-mode version check started by UpgradeDialogListener2 and opens
 * the next screen. In both outcomes the checked device becomes the application's current device,
 * so the screen that opens works on it. A null device does nothing.
 */
package com.galsaza.view.pagesdevconfig;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.store.upgrade.UpgradeCheckCallback;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareChecker;
import com.galsaza.utils.FirmwareUpdateWithApp.UpgradeQueue;

final class ConnectResultListener implements UpgradeCheckCallback {
    final UpgradeDialogListener2 listener;

    ConnectResultListener(UpgradeDialogListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success) {
        if (this.listener.device != null) {
            // On success, the background FirmwareChecker is stopped through its static flag and
            // the device is queued before the upgrade screen opens.
            if (success) {
                WAApplication.instance.deviceId = this.listener.device;
                FirmwareChecker.stopped = true;
                UpgradeQueue.enqueue(this.listener.device);
                Intent upgradeIntent = new Intent(this.listener.activity, DeviceNewUpgradeActivity.class);
                this.listener.activity.startActivity(upgradeIntent);
            } else {
                WAApplication.instance.deviceId = this.listener.device;
                Intent connectIntent = new Intent(this.listener.activity, DeviceConnectAPActivity.class);
                connectIntent.addFlags(67108864);
                this.listener.activity.startActivity(connectIntent);
            }

        }
    }
}
