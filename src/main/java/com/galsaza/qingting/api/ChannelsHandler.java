/*
 * Reads "data" through parseLiveChannels and "total" with optInt, so a missing total is 0. A null
 * list becomes an empty one, and a missing "data" array ends in onFailure through the base class.
 */
package com.galsaza.qingting.api;

import com.galsaza.media.MediaBase;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a page of the live channels of a category (QingtingApi.parseLiveChannels).
 */
final class ChannelsHandler extends QingtingResponseHandler {

	private final ChannelsCallback callback;

	ChannelsHandler(ChannelsCallback callback) {
		this.callback = callback;
	}

	@Override
	void onJson(JSONObject json) throws JSONException {
		List<MediaBase> items = QingtingApi.parseLiveChannels(json.getJSONArray("data"));
		callback.onSuccess(json.optInt("total"), items == null ? new ArrayList<MediaBase>() : items);
	}

	@Override
	void onFail() {
		callback.onFailure();
	}
}
