/*
 * Parses a category response body as a JSON object and passes its data array through
 * MusicApi.parseCategories to a CategoryListCallback, which gets onFailure instead when the
 * request or the parsing fails.
 */
package com.galsaza.onlinemusic;

import com.galsaza.http.TextResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class CategoryListHandler extends TextResponseHandler {
	
	final CategoryListCallback callback;

	
	CategoryListHandler(CategoryListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onText(String content) {
		super.onText(content);
		try {
			JSONObject jo = new JSONObject(content);
			// With a null callback the body is still parsed, so a malformed body is reported only
			// to the base handler.
			if(callback != null) {
				JSONArray jr = (JSONArray) jo.get("data");
				callback.onSuccess(MusicApi.parseCategories(jr));
			}
		} catch (Exception e) {
			e.printStackTrace();
			super.onError(e);
			if(callback != null) {
				callback.onFailure();
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		if(callback != null) {
			callback.onFailure();
		}
	}

}
