package com.galsaza.qingting.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a search for live channels: the answer holds one group per type (QingtingApi.parseSearchResults).
 */
final class LiveChannelSearchHandler extends QingtingResponseHandler {

	private final SearchCallback callback;

	LiveChannelSearchHandler(SearchCallback callback) {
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
