/*
 * Hides the wait indicator when the queue request has not answered within the delay
 * DeviceContentActivity schedules, leaving the list as it is.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.WAApplication;

final class DeviceTimeoutTask implements Runnable {

    final DeviceContentActivity activity;

    DeviceTimeoutTask(DeviceContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(activity, false, null);
    }

}
