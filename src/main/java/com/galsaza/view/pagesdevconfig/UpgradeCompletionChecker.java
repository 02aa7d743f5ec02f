/*
 * Background thread, started when the upgrade reaches 100%, that waits for the device to appear
 * again in MasterDeviceCache under the activity's deviceId. When it finds the device, it clears
 * the cached update markers, notifies the UI event bus and shows the upgrade-ok message. It also
 * sets upgrading, which stops the reboot countdown from drawing.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.AiDu.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.ui.UiEventBus;
import com.galsaza.upnp.MasterDeviceCache;

final class UpgradeCompletionChecker extends Thread {
    /**
     * Other code can set this to false to end the wait, and the thread clears it itself after
     * success.
     */
    boolean running = true;
    final DeviceNewUpgradeActivity activity;

    UpgradeCompletionChecker(DeviceNewUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();

        // wait until the device shows up again after its reboot
        while (this.running) {
            DeviceItem device = MasterDeviceCache.getInstance().getDevice(this.activity.deviceId);
            // Polls every 500 ms. An interrupt is only printed, and the loop keeps waiting.
            if (device == null) {
                try {
                    sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            // With versionUpdate "0" and update status 0, later reads of this cached device no
            // longer see a pending update.
            if (device.info != null) {
                device.info.versionUpdate = "0";
            }

            if (device.playStatus != null) {
                device.playStatus.setUpdateStatus(0);
            }

            UiEventBus.getInstance().notifyDeviceStatusUpdated();
            String msg = this.activity.getString(R.string.dev_update_msg_upgrade_ok);
            DeviceNewUpgradeActivity.showErrorDialog(this.activity, msg);
            this.activity.upgrading = true;
            this.running = false;

            try {
                sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            break;
        }

    }
}
