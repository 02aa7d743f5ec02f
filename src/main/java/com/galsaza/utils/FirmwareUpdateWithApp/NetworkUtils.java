/*
 * Reads connectivity and the Wi-Fi address from Android system services, each call a fresh query
 * with nothing cached.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's network: whether one is up, and its Wi-Fi address (where the speakers reach the
 * app's firmware server).
 */
public final class NetworkUtils {
	private NetworkUtils() {
	}

	public static boolean isNetworkAvailable(Context context) {
		// A null context counts as no network rather than throwing.
		if (context == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getIpAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}
}
