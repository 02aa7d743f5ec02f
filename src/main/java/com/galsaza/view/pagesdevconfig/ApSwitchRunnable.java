/*
 * Starts connecting the phone to the selected device. It shows a progress message that wraps the
 * device name in two strings, then sets the activity's WifiConnector to ask for a password and
 * report to closeCallback.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

final class ApSwitchRunnable implements Runnable{
    final DeviceConnectAPActivity activity;

    ApSwitchRunnable(DeviceConnectAPActivity activty) {
        this.activity = activty;
    }

    @Override
    public final void run(){
        DeviceItem item = WAApplication.instance.deviceId;
        WAApplication.instance.showProgress(activity, true, activity.getString(R.string.wifi_switch_to_start)+"\n"+item.name+activity.getString(R.string.wifi_switch_to_end));

        activity.connector.setAskPassword(true);
        // Both settings are made before connectToDevice is called.
        activity.connector.setCallback(activity.closeCallback);
        activity.connector.connectToDevice(item);
    }

}
