/*
 * Connection callback whose three outcomes (success, failure and rejection) all call
 * closeIfApMode. That closes the DeviceConnectAPActivity only while the static apMode flag is set.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.utils.ConnectionCallback;

final class ApCloseListener implements ConnectionCallback {

    final DeviceConnectAPActivity activity;

    ApCloseListener(DeviceConnectAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        DeviceConnectAPActivity.closeIfApMode(activity);
    }

    @Override
    public final void onFailure() {
        DeviceConnectAPActivity.closeIfApMode(activity);
    }

    @Override
    public final void onRejected() {
        DeviceConnectAPActivity.closeIfApMode(activity);
    }
}
