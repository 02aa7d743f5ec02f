/*
 * Parses a song sheet response body as a JSON object and passes its data array through
 * MusicApi.parseSongLists to a SongListCallback, which gets onFailure instead when the request or
 * the parsing fails.
 */
package com.galsaza.onlinemusic;

import com.galsaza.http.TextResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class SongListHandler extends TextResponseHandler {
	
	final SongListCallback callback;

	
	SongListHandler(SongListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onText(String content) {
		super.onText(content);
		try {
			JSONObject jo = new JSONObject(content);
			if(callback != null) {
				JSONArray jr = (JSONArray) jo.get("data");
				callback.onSuccess(MusicApi.parseSongLists(jr));
			}
		} catch (Exception e) {
			// Reached for a malformed body as well as for a data field that is missing or not an
			// array.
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
