/*
 * Logs the outcome of an access-point connect request without notifying anyone: the reply text on
 * success, and on failure the error's cause, which may be null.
 */
package com.galsaza.store;

import android.util.Log;

import com.galsaza.http.TextResponseHandler;

final class WlanConnectLoggerDuplicate extends TextResponseHandler {

	@Override
	public final void onText(String response) {
		super.onText(response);

		Log.v("wlanConnectAp", "wlanConnectAp success " + response);
	}

	@Override
	public final void onError(Throwable error) {
		super.onError(error);
		Log.v("wlanConnectAp", "wlanConnectAp fail" + error.getCause());
	}
}
