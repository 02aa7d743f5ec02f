/*
 * Hands the parsed "data" object to the callback; because onFail is empty, an HTTP error or a bad
 * body leaves the caller without any call.
 */
package com.galsaza.qingting.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one program (QingtingApi.parseProgramDetail); a failed load is dropped.
 */
final class ProgramHandler extends QingtingResponseHandler {

	private final ItemLoadCallback callback;

	ProgramHandler(ItemLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	void onJson(JSONObject json) throws JSONException {
		callback.onItemLoaded(QingtingApi.parseProgramDetail(json.getJSONObject("data")));
	}

	@Override
	void onFail() {
	}
}
