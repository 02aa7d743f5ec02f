/*
 * Receives the status reply for AboutDeviceActivity. A status goes to the UI thread wrapped in a
 * DeviceConnectTask, while an error clears the activity's loading flag and hides the progress
 * shown before the request.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.store.DevicePropertyListener;

final class AboutDeviceCallback implements DevicePropertyListener {

    final AboutDeviceActivity activity;


    AboutDeviceCallback(AboutDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(DeviceInfo devInfo) {
        activity.runOnUiThread(new DeviceConnectTask(this, devInfo));
    }

    @Override
    public final void onError() {
        activity.loading = false;
        WAApplication.instance.showProgress(activity, false, null);
    }
}
