/*
 * Delayed step after the device network has been set open: it hides the progress dialog and
 * reloads the about screen's device info.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

final class ResetPasswordDelayedTask implements Runnable {
    final DevicePasswordListener listener;

    ResetPasswordDelayedTask(DevicePasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.listener.activity, false, null);
        AboutDeviceActivity.reloadDeviceInfo(this.listener.activity);
    }
}
