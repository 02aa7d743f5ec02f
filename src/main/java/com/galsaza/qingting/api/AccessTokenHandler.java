/*
 * Turns the token answer into a TokenCallback call; an empty token counts as failure, and a
 * missing access_token key throws, so the base class reports failure as well.
 */
package com.galsaza.qingting.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the access token of the /access answer ({"access_token": ...}) to the callback.
 */
final class AccessTokenHandler extends QingtingResponseHandler {

	private final TokenCallback callback;

	AccessTokenHandler(TokenCallback callback) {
		this.callback = callback;
	}

	@Override
	void onJson(JSONObject json) throws JSONException {
		String token = json.getString("access_token");
		if (token.length() == 0) {
			onFail();
			return;
		}
		callback.onTokenLoaded(token);
	}

	@Override
	void onFail() {
		callback.onFailure();
	}
}
