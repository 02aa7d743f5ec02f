/*
 * Receiver for Wi-Fi state broadcasts on the password screen. When Wi-Fi becomes enabled, it
 * rereads the SSID into the fragment and updates the router hint.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.WifiStateUtils;

final class WifiStateReceiver extends BroadcastReceiver {

    final InputPasswordFragment fragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }

        // A missing extra reads as 0, which does not match WIFI_STATE_ENABLED, so nothing changes.
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        switch (wifiState) {
            // When Wi-Fi comes back on, the fragment's SSID is refreshed so that saving in
            // onNextClicked uses the current network.
            case WifiManager.WIFI_STATE_ENABLED: {
                WifiManager wm = (WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wm.getConnectionInfo();
                if (wifiInfo != null) {
                    // If getSSID returns null, ssid becomes null; onNextClicked then will not save
                    // or advance, and the hint keeps its old text.
                    fragment.ssid = wifiInfo.getSSID();

                    if (fragment.ssid != null) {
                        String elt = WifiStateUtils.stripQuotes(fragment.ssid);
                        String curr_router = fragment.getString(R.string.dev_curr_hint_router);
                        curr_router = curr_router + "  " + elt;
                        // Uses the same hint format as the fragment: label, two spaces, unquoted
                        // SSID, here through WifiStateUtils.stripQuotes.
                        fragment.routerHint.setText(curr_router);
                    }
                }
            }
            break;
        }
    }

    WifiStateReceiver(InputPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
