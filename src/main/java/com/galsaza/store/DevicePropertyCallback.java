/*
 * Parses a device's status reply into DeviceInfo and passes it to a DevicePropertyListener.
 */
package com.galsaza.store;

import android.util.Log;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.DeviceInfo;

final class DevicePropertyCallback extends TextResponseHandler {
	final DevicePropertyListener listener;

	DevicePropertyCallback(DevicePropertyListener callback) {
		this.listener = callback;
	}

	@Override
	public final void onText(String response) {
		super.onText(response);
		// A parse failure, or an exception thrown by onStatus, is routed through onError, so the
		// listener hears onError.
		try {
			DeviceInfo status = DeviceInfo.parse(response);
			if (listener != null) {
				listener.onStatus(status);
			}
		} catch (Exception e) {
			e.printStackTrace();
			onError(e);
		}
	}

	@Override
	public final void onError(Throwable error) {
		super.onError(error);

		Log.v("DeviceProperty", "DeviceProperty==>failure==>" + error);
		if (listener != null)
			listener.onError();
	}
}
