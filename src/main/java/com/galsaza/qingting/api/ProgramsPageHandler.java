/*
 * Same shape as ChannelsPageHandler for an on-demand channel's programs: total comes from optInt
 * (0 when absent), an empty list replaces null, and a missing "data" array means failure.
 */
package com.galsaza.qingting.api;

import com.galsaza.media.MediaBase;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a page of the programs of an on-demand channel (QingtingApi.parseOnDemandPrograms).
 */
final class ProgramsPageHandler extends QingtingResponseHandler {

	private final ChannelsCallback callback;

	ProgramsPageHandler(ChannelsCallback callback) {
		this.callback = callback;
	}

	@Override
	void onJson(JSONObject json) throws JSONException {
		List<MediaBase> items = QingtingApi.parseOnDemandPrograms(json.getJSONArray("data"));
		callback.onSuccess(json.optInt("total"), items == null ? new ArrayList<MediaBase>() : items);
	}

	@Override
	void onFail() {
		callback.onFailure();
	}
}
