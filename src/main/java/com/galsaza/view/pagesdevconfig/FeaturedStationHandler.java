/*
 * Checks whether the phone is already on the router given to the speaker. If so it ends the
 * progress, reports success and may close the screen; if not, it starts the WifiConnector on the
 * same SSID, with results going to the activity's connectCallback, and drops the pending timeout.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.HexUtils;
import com.galsaza.utils.WifiConnector;

/**
 * Runs 2 seconds after the speaker was handed its router: if the phone is on that router the
 * speaker is set up; otherwise the phone joins it too, and connectCallback takes the result.
 */
final class FeaturedStationHandler implements Runnable {
    final DeviceConnectAPActivity activity;
    final ApScanItem item;

    FeaturedStationHandler(DeviceConnectAPActivity activity, ApScanItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        // item.ssid goes through HexUtils.decodeHexString; the result is used for the check, the
        // progress text and the join.
        String ssid = HexUtils.decodeHexString(item.ssid);
        if (WifiConnector.isConnectedToSsid(activity.getApplication(), ssid)) {
            WAApplication.instance.showProgress(activity, false, null);
            WAApplication.instance.showMessage(activity, activity.getString(R.string.ap_config_ok));
            // Returns here, so the join below and the timeout removal are skipped on success.
            DeviceConnectAPActivity.closeIfApMode(activity);
            return;
        }
        WAApplication.instance.showProgress(activity, true, activity.getString(R.string.wifi_switch_to_start) + "\n"
                + ssid + activity.getString(R.string.wifi_switch_to_end));
        activity.connector.setAskPassword(false);
        activity.connector.setCallback(activity.connectCallback);
        // A bare DeviceItem with only ssid and alias set, both the decoded SSID.
        DeviceItem target = new DeviceItem();
        target.ssid = ssid;
        target.alias = ssid;
        activity.connector.connectToDevice(target);
        // Removed once the join has started, so timeoutTask does not run while WifiConnector
        // works.
        activity.handler.removeCallbacks(activity.timeoutTask);
    }
}
