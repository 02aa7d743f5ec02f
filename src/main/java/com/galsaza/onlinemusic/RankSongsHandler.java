/*
 * Parses a rank song page for a PagedSongsCallback, reading the data array through
 * MusicApi.parseSongs and passing the list, null when data is empty, on with the page totals;
 * request and parse failures end in onFailure after the base onError.
 */
package com.galsaza.onlinemusic;

import com.galsaza.http.TextResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class RankSongsHandler extends TextResponseHandler {

	final PagedSongsCallback callback;

	RankSongsHandler(PagedSongsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onText(String content) {
		super.onText(content);
		try {
			JSONObject jo = new JSONObject(content);
			if (callback != null) {
				// Totals default to 0 when missing or not integers, so a response without them
				// still succeeds; only the data array is required.
				int totalCount = 0;
				try {
					totalCount = jo.getInt("totalCount");
				} catch (Exception e) {
				}
				int pageCount = 0;
				try {
					pageCount = jo.getInt("pageCount");
				} catch (Exception e) {
				}
				JSONArray songs = (JSONArray) jo.get("data");
				callback.onSuccess(MusicApi.parseSongs(songs), totalCount, pageCount);
			}
		} catch (Exception e) {
			e.printStackTrace();
			super.onError(e);
			if (callback != null) {
				callback.onFailure();
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		if (callback != null) {
			callback.onFailure();
		}
	}
}
