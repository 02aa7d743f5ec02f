/*
 * Converts the "hits" array of a genre reply into IHRClientStats objects, reusing that model's
 * fields to hold genre data. It sorts them by name and hands the list to the callback. Parsing
 * stops at the first bad entry, yet the items already built are still sorted and delivered.
 */
package com.galsaza.iheart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.iheart.IHRClientStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GenresResponseHandler extends TextResponseHandler {
	
	final EpisodeListCallback callback;

	GenresResponseHandler(EpisodeListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onText(String text) {
		super.onText(text);
		List<IHRClientStats> items = new ArrayList<IHRClientStats>();
		try {
			JSONObject obj = new JSONObject(text);
			JSONArray list = obj.getJSONArray("hits");
			for (int i = 0; i < list.length(); i++) {
				JSONObject entry = list.getJSONObject(i);
				IHRClientStats content = new IHRClientStats();
				// Field mapping: id goes into clientInstanceId, name into duration, count into
				// errors and rank into firstError. All four keys must be present, or the loop
				// stops here.
				content.clientInstanceId = entry.getString("id");
				content.duration = entry.getString("name").trim();
				content.errors = entry.getString("count");
				content.firstError = entry.getString("rank");
				items.add(content);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		Collections.sort(items, new GenreNameComparator(this));
		if (callback != null) callback.onEpisodesLoaded(items);
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		if (callback != null) callback.onError(error);
	}	
}
