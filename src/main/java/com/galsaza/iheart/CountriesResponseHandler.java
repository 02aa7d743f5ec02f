/*
 * Turns the "hits" array of a JSON reply into IHeartRadioEntry items through IHeartApi.parseCity.
 * It drops entries that failed to parse or whose title is "unknown" in any letter case, sorts the
 * rest by title and passes the list to the callback. A JSON error stops parsing, but whatever was
 * collected so far is still delivered, possibly an empty list.
 */
package com.galsaza.iheart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.iheart.IHeartRadioEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CountriesResponseHandler extends TextResponseHandler {
	
	final ChannelListCallback callback;

	CountriesResponseHandler(ChannelListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onText(String text) {
		super.onText(text);
		List<IHeartRadioEntry> items = new ArrayList<IHeartRadioEntry>();
		try {
			JSONObject obj = new JSONObject(text);
			JSONArray list = obj.getJSONArray("hits");
			for (int i = 0; i < list.length(); i++) {
				JSONObject entry = list.getJSONObject(i);
				IHeartRadioEntry content = IHeartApi.parseCity(entry);
				if (content != null && !content.title.toLowerCase().equals("unknown"))
					items.add(content);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		// The sort uses String.compareTo, so uppercase names come before lowercase ones.
		Collections.sort(items, new CountryNameComparator(this));
		if (callback != null) callback.onChannelsLoaded(items);
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		if (callback != null) callback.onError(error);
	}	
}
