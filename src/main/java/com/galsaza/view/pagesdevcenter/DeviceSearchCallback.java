/*
 * Receives the result of the device queue request for DeviceContentActivity and hides the wait
 * indicator in both outcomes.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListCallback;

import java.util.List;

final class DeviceSearchCallback implements QueueListCallback {

    final DeviceContentActivity activity;

    DeviceSearchCallback(DeviceContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List<org.teleal.cling.support.c.a.b.b> items) {

        WAApplication.instance.showProgress(activity, false, null);

        if(activity.handler!=null){
            // Clearing the handler first drops the pending ten-second timeout task before the list
            // update is posted.
            activity.handler.removeCallbacksAndMessages(null);
            activity.handler.post(new DeviceListUpdateTask(this, items));
        }

    }

    @Override
    public final void onFailure() {
        WAApplication.instance.showProgress(activity, false, null);
        // Failure also cancels the timeout, and no adapter is attached, so the list stays empty.
        activity.handler.removeCallbacksAndMessages(null);

    }

}
