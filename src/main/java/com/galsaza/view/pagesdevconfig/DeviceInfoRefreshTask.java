/*
 * Runs on the UI thread when the upgrade screen learns that device info is ready. It copies the
 * current device's uuid and display name into the activity and starts a status fetch. If there is
 * no current device, it shows the offline hint instead.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.device.DeviceStatusFetcher;

final class DeviceInfoRefreshTask implements Runnable {
    final UpgradeStatusListener listener;

    DeviceInfoRefreshTask(UpgradeStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        DeviceItem device = WAApplication.instance.deviceId;
        if (device != null) {
            this.listener.activity.deviceId = device.uuid;
            this.listener.activity.deviceName = device.name;
            // The name falls back to the ssid, then to "UNKNOWN": a name of "  " with ssid
            // "Speaker" gives "Speaker".
            if (this.listener.activity.deviceName.trim().length() == 0) {
                this.listener.activity.deviceName = device.ssid;
                if (this.listener.activity.deviceName.trim().length() == 0) {
                    this.listener.activity.deviceName = "UNKNOWN";
                }
            }

            // The status result goes to the activity's statusListener.
            DeviceStatusFetcher.fetch(device.ip, this.listener.activity.statusListener);
        } else {
            DeviceNewUpgradeActivity.dismissProgress(this.listener.activity);
            this.listener.activity.deviceName = "";
            String msg = this.listener.activity.getString(R.string.dev_offline_hint);
            DeviceNewUpgradeActivity.showErrorDialog(this.listener.activity, msg);
        }
    }
}
