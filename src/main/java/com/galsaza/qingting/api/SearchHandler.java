/*
 * Turns a search answer into grouped results: onJson hands the "data" array to
 * QingtingApi.parseSearchResults and passes the groups to the callback, and a failed request only
 * reports onLoadError.
 */
package com.galsaza.qingting.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a search, of all types or of one: the answer holds one group per type (QingtingApi.parseSearchResults).
 */
final class SearchHandler extends QingtingResponseHandler {

	private final SearchCallback callback;

	SearchHandler(SearchCallback callback) {
		this.callback = callback;
	}

	@Override
	void onJson(JSONObject json) throws JSONException {
		callback.onLoadSuccess(QingtingApi.parseSearchResults(json.getJSONArray("data")));
	}

	@Override
	void onFail() {
		callback.onLoadError();
	}
}
