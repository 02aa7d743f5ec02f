/*
 * Passes the parsed live channels and the answer's total to the callback. total becomes 0 when
 * absent, and a null list from the parser is replaced with an empty ArrayList, so the callback
 * never receives null.
 */
package com.galsaza.qingting.api;

import com.galsaza.media.MediaBase;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the billboard of live channels (QingtingApi.parseLiveChannelDetails).
 */
final class ChannelLivesHandler extends QingtingResponseHandler {

	private final ChannelsCallback callback;

	ChannelLivesHandler(ChannelsCallback callback) {
		this.callback = callback;
	}

	@Override
	void onJson(JSONObject json) throws JSONException {
		List<MediaBase> items = QingtingApi.parseLiveChannelDetails(json.getJSONArray("data"));
		callback.onSuccess(json.optInt("total"), items == null ? new ArrayList<MediaBase>() : items);
	}

	@Override
	void onFail() {
		callback.onFailure();
	}
}
