/*
 * Same flow as CategoriesHandler but with parseSectionList, so the callback gets the groups and
 * their values in one flat list; a missing "data" array reports failure.
 */
package com.galsaza.qingting.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the attribute groups of one category, each followed by its values (QingtingApi.parseSectionList).
 */
final class CategoryHandler extends QingtingResponseHandler {

	private final CategoriesCallback callback;

	CategoryHandler(CategoriesCallback callback) {
		this.callback = callback;
	}

	@Override
	void onJson(JSONObject json) throws JSONException {
		callback.onSuccess(QingtingApi.parseSectionList(json.getJSONArray("data")));
	}

	@Override
	void onFail() {
		callback.onFailure();
	}
}
