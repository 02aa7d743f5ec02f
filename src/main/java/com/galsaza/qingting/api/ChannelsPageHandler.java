/*
 * On-demand variant of ChannelsHandler: e.g. {"data":[],"total":42} gives onSuccess(42, an empty
 * list), while an answer without a "data" array goes to onFailure.
 */
package com.galsaza.qingting.api;

import com.galsaza.media.MediaBase;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a page of the on-demand channels of a category (QingtingApi.parseOnDemandChannels).
 */
final class ChannelsPageHandler extends QingtingResponseHandler {

	private final ChannelsCallback callback;

	ChannelsPageHandler(ChannelsCallback callback) {
		this.callback = callback;
	}

	@Override
	void onJson(JSONObject json) throws JSONException {
		List<MediaBase> items = QingtingApi.parseOnDemandChannels(json.getJSONArray("data"));
		callback.onSuccess(json.optInt("total"), items == null ? new ArrayList<MediaBase>() : items);
	}

	@Override
	void onFail() {
		callback.onFailure();
	}
}
