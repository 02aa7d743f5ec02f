package com.galsaza.qingting.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a search for all types: the answer holds one group per type (QingtingApi.parseSearchResults).
 */
final class SearchAllHandler extends QingtingResponseHandler {

	private final SearchCallback callback;

	SearchAllHandler(SearchCallback callback) {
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
