/*
 * Sends control commands to a device's HTTP command page at its IP address. Each reply goes to a
 * small response handler that forwards it to the caller's listener. All calls are asynchronous
 * through HttpClientHelper, and setNetwork and switchMode ignore the reply.
 */
package com.galsaza.store;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.galsaza.http.HttpClientHelper;
import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.DeviceItem;

public final class DeviceApi {
	public static void setShutdown(DeviceItem device, int autoShutdown,
			ShutdownListener shutdownSetCallback) {
		// Zero is sent as -1, so 0 gives setShutdown:-1 and 30 gives setShutdown:30.
		int day = (autoShutdown == 0 ? -1 : autoShutdown);
		String url = String.format("http://%s/httpapi.asp?command=setShutdown:%d",
				new Object[] { device.ip, Integer.valueOf(day) });

		HttpClientHelper.get(url, new ShutdownSetCallback(shutdownSetCallback));
	}

	public static void getApList(DeviceItem device,
			ApListListener apListCallback) {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://").append(device.ip);
		urlBuilder.append("/httpapi.asp?command=wlanGetApListEx");

		// The list request uses getWithTimeout with 15, unlike the plain get used by the other
		// commands.
		HttpClientHelper.getWithTimeout(15, urlBuilder.toString(),
				new ApListCallback(apListCallback));
	}

	public static void getDeviceStatus(DeviceItem device,
			DevicePropertyListener propertyListener) {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://").append(device.ip);
		urlBuilder.append("/httpapi.asp?command=getStatusEx");
		String url = urlBuilder.toString();

		Log.v("DeviceProperty", "url==>" + url);
		HttpClientHelper.get(url, new DevicePropertyCallback(propertyListener));
	}

	public static void getShutdown(DeviceItem device,
			ShutdownListener shutdownGetCallback) {
		String url = String.format("http://%s/httpapi.asp?command=getShutdown",
				new Object[] { device.ip });

		HttpClientHelper.get(url, new ShutdownGetCallback(shutdownGetCallback));
	}

	public static void setNetwork(DeviceItem device, String password) {
		// The first field is 1 when a password is given and 0 when it is empty, followed by the
		// encoded password.
		String url = String.format(
				"http://%s/httpapi.asp?command=setNetwork:%s:%s",
				new Object[] { device.ip,
						String.valueOf((password.length() > 0 ? 1 : 0)),
						encodeQueryValue(password) });

		HttpClientHelper.get(url, new TextResponseHandler());
	}

	private static String encodeQueryValue(String value) {
		try {
			// URLEncoder form-encodes spaces as plus signs, so these are turned into %20; "my
			// pass" becomes "my%20pass". An encoding failure sends an empty value.
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void switchMode(DeviceItem device, String mode) {
		String url = String.format(
				"http://%s/httpapi.asp?command=setPlayerCmd:switchmode:%s",
				new Object[] { device.ip, mode });

		HttpClientHelper.get(url, new TextResponseHandler());
	}
}
