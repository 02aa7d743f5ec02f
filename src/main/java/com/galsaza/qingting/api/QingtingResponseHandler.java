/*
 * Bridges TextResponseHandler to the Qingting handlers: onText parses the body and calls onJson.
 * Any JSONException, from parsing or from onJson itself, is printed and turned into onFail, as is
 * onError.
 */
package com.galsaza.qingting.api;

import com.galsaza.http.TextResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the QingtingApi handlers: the body is a JSON object (the lists and items are under
 * "data"); an HTTP error or a body that does not parse goes to onFail.
 */
abstract class QingtingResponseHandler extends TextResponseHandler {

	abstract void onJson(JSONObject json) throws JSONException;

	abstract void onFail();

	@Override
	public void onText(String text) {
		try {
			onJson(new JSONObject(text));
		} catch (JSONException e) {
			e.printStackTrace();
			onFail();
		}
	}

	@Override
	public void onError(Throwable error) {
		onFail();
	}
}
