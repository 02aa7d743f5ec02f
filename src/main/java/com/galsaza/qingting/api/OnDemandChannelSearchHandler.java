package com.galsaza.qingting.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a search for on-demand channels: the answer holds one group per type (QingtingApi.parseSearchResults).
 */
final class OnDemandChannelSearchHandler extends QingtingResponseHandler {

	private final SearchCallback callback;

	OnDemandChannelSearchHandler(SearchCallback callback) {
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
