/*
 * Maps two broadcast actions to static calls on DeviceLoserFragmentActivity.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells the activity that the device was lost ("device losed") or Wi-Fi went ("wifi disconnected"). */
final class DeviceLostReceiver extends BroadcastReceiver {
    final DeviceLoserFragmentActivity activity;

    DeviceLostReceiver(DeviceLoserFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions must match exactly, space included; any other action is ignored.
        if ("device losed".equals(action)) {
            DeviceLoserFragmentActivity.onDeviceLost();
        } else if ("wifi disconnected".equals(action)) {
            DeviceLoserFragmentActivity.onWifiLost();
        }
    }
}
