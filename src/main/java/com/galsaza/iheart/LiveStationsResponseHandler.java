/*
 * Parses the "hits" array of a live-station reply into IHeartRadioStation objects with
 * IHeartApi.parseStation and skips entries that come back null. It sorts the rest with
 * ResultNameComparator and delivers them to the callback. Malformed JSON still leads to a callback
 * carrying the stations parsed so far.
 */
package com.galsaza.iheart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.iheart.IHeartRadioStation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LiveStationsResponseHandler extends TextResponseHandler {
	
	final DetailListCallback callback;

	LiveStationsResponseHandler(DetailListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onText(String text) {
		super.onText(text);
		List<IHeartRadioStation> items = new ArrayList<IHeartRadioStation>();
		try {
			JSONObject obj = new JSONObject(text);
			JSONArray list = obj.getJSONArray("hits");
			for (int i = 0; i < list.length(); i++) {
				JSONObject entry = list.getJSONObject(i);
				IHeartRadioStation content = IHeartApi.parseStation(entry);
				if (content != null)
					items.add(content);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		Collections.sort(items, new ResultNameComparator(this));
		if (callback != null) callback.onDetailsLoaded(items);
	}

	@Override
	public void onError(Throwable error) {
		// Only the superclass sees transport errors; the callback is not called.
		super.onError(error);
	}	
}
