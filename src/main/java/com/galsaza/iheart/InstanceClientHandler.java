/*
 * Handles a client-instance reply by passing the full text to IHeartApi2.parseClientInstance when
 * it contains "clientInstanceId" or no listener was given. The listener itself is never called,
 * and errors reach only the superclass.
 */
package com.galsaza.iheart;

import com.galsaza.http.TextResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class InstanceClientHandler extends TextResponseHandler {

	final ClientMarker instanceListener;
	
	InstanceClientHandler(ClientMarker listener) {
		instanceListener = listener;
	}

	@Override
	public void onText(String text) {
		super.onText(text);
		try {
			JSONObject obj = new JSONObject(text);
			if (obj.has("clientInstanceId") || instanceListener == null) {
				IHeartApi2.parseClientInstance(text);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
	}	
}
