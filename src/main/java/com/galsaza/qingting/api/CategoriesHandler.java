/*
 * Reads the "data" array of the category answer; a missing array or a parse error makes the base
 * class call onFailure instead of onSuccess.
 */
package com.galsaza.qingting.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the list of all categories (QingtingApi.parseSections).
 */
final class CategoriesHandler extends QingtingResponseHandler {

	private final CategoriesCallback callback;

	CategoriesHandler(CategoriesCallback callback) {
		this.callback = callback;
	}

	@Override
	void onJson(JSONObject json) throws JSONException {
		callback.onSuccess(QingtingApi.parseSections(json.getJSONArray("data")));
	}

	@Override
	void onFail() {
		callback.onFailure();
	}
}
