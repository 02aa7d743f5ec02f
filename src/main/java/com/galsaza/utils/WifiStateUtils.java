/*
 * Tests whether the current access point's BSSID starts with either of two fixed prefixes, and
 * strips surrounding double quotes from strings such as SSIDs.
 */
package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsaza.app.WAApplication;

public final class WifiStateUtils {
    public static boolean isConnectedToSoftAp() {
        WifiInfo info = ((WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (info != null) {
            String macAddr = info.getBSSID();
            // startsWith is case-sensitive, so only a BSSID reported in lowercase matches these
            // prefixes.
            if (macAddr != null && (macAddr.startsWith("00:22:6c") || macAddr.startsWith("00:25:92"))) {
                return true;
            }
        }

        return false;
    }

    public static String stripQuotes(String str) {
        if (str == null) {
            return null;
        }
        // The two quotes are removed separately: a quoted Home gives Home, and a string holding
        // one quote character becomes empty.
        if (str.startsWith("\"")) {
            str = str.substring(1);
        }

        if (str.endsWith("\"")) {
            str = str.substring(0, str.length() - 1);
        }

        return str;
    }
}
