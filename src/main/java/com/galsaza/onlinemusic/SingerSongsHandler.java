/*
 * Parses a page of singer songs for a PagedSongsCallback, reading the data array through
 * MusicApi.parseSongs and passing the list on with totalCount and pageCount. Unlike the channel
 * and rank handlers, it never passes a null list to onSuccess.
 */
package com.galsaza.onlinemusic;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.AlbumEntry;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SingerSongsHandler extends TextResponseHandler {

	final PagedSongsCallback callback;

	SingerSongsHandler(PagedSongsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onText(String content) {
		super.onText(content);
		try {
			JSONObject jo = new JSONObject(content);
			if (callback != null) {
				// Totals default to 0 when missing or not integers, so only the data array is
				// required.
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
				List<AlbumEntry> sms = MusicApi.parseSongs(songs);
				// parseSongs gives null only for an empty data array, which becomes a failure
				// reported to the base handler; a non-empty array whose songs all lack url entries
				// yields an empty list and still reaches onSuccess.
				if (sms == null) {
					super.onError(new IllegalStateException("has not ttsongs"));
					if (callback != null) {
						callback.onFailure();
					}
				} else {
					callback.onSuccess(sms, totalCount, pageCount);
				}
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
