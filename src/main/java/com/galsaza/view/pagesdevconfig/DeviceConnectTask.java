/*
 * Runnable that shows fetched device info on the about screen, after it enables list taps and
 * hides the progress dialog.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;

final class DeviceConnectTask implements Runnable {
    final AboutDeviceCallback holder;
    final DeviceInfo device;

    DeviceConnectTask(AboutDeviceCallback holder, DeviceInfo device) {
        this.holder = holder;
        this.device = device;
    }

    @Override
    public final void run() {
        // Setting loading first lets AboutDeviceItemClickListener handle taps on the rows being
        // filled.
        this.holder.activity.loading = true;
        WAApplication.instance.showProgress(this.holder.activity, false, null);
        this.holder.activity.showDeviceInfo(this.device);
    }
}
