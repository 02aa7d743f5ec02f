/*
 * Delayed step after a WPA password has been sent: it hides the progress dialog and reloads the
 * about screen's device info.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

final class PasswordSetDelayedTask implements Runnable {
    final DevicePasswordListener listener;

    PasswordSetDelayedTask(DevicePasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.listener.activity, false, null);
        AboutDeviceActivity.reloadDeviceInfo(this.listener.activity);
    }
}
