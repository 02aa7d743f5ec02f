/*
 * Keeps one FirmwareUpdateListener per speaker IP in a concurrent map, shared by the registering
 * thread and whatever thread calls post. addProgressListener registers first, then checks on a new
 * thread that the speaker answers getStatusEx. post forwards events until a type 6 event, which
 * unregisters the listener. httpGet is also the plain GET that DeviceStatusFetcher uses.
 */
package com.galsaza.store.firmware;

import com.galsaza.store.device.FirmwareUpdateListener;
import com.galsaza.store.device.ProgressEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Follows app-driven firmware upgrades, one listener per speaker address. The app's firmware
 * server (FirmwareWorker) posts what it hands each speaker; a new listener is told when the
 * speaker answers (onDeviceInfoReady) or not (onStartFailed).
 */
public final class FirmwareApi {
	private static final Map<String, FirmwareUpdateListener> listeners = new ConcurrentHashMap<String, FirmwareUpdateListener>();

	private FirmwareApi() {
	}

	public static void addProgressListener(final String ip, final FirmwareUpdateListener listener) {
		if (ip == null || listener == null) {
			return;
		}
		// Registered before the check so that events posted while the speaker is probed are not
		// lost; a second registration for the same IP replaces the first.
		listeners.put(ip, listener);
		new Thread(new Runnable() {
			@Override
			public void run() {
				listener.onPreparing();
				// Any 200 answer counts as ready; the body is not looked at.
				if (httpGet("http://" + ip + "/httpapi.asp?command=getStatusEx", 5000) != null) {
					listener.onDeviceInfoReady();
				} else {
					listener.onStartFailed();
				}
			}
		}, "FirmwareApi").start();
	}

	/** Hands an event to the listener of the speaker at ip; type 6 also ends the upgrade. */
	public static void post(String ip, ProgressEvent event) {
		FirmwareUpdateListener listener = listeners.get(ip);
		// Events for an IP with no listener, or after type 6 has ended it, are dropped.
		if (listener == null) {
			return;
		}
		listener.onProgress(event);
		// Removed before onFinished, so events posted during or after onFinished find no listener.
		if (event.type == 6) {
			listeners.remove(ip);
			listener.onFinished();
		}
	}

	/** GET of a short text answer; null when the host does not answer with 200. */
	public static String httpGet(String url, int timeoutMs) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeoutMs);
			connection.setReadTimeout(timeoutMs);
			// Any status other than 200, such as a redirect or 404, yields null just like a
			// connection error.
			if (connection.getResponseCode() != 200) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Reads in 4 KB chunks until the end of the stream, keeping the whole body in memory.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
