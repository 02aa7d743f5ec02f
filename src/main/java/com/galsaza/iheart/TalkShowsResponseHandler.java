/*
 * Parses the "talkShows" array of a JSON reply into SourceItems with IHeartApi2.parseCategories
 * and passes them to the listener. A reply without the key gives onStationsLoaded(null), and
 * malformed JSON or a transport error gives onFailure.
 */
package com.galsaza.iheart;

import java.util.List;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.source.base.SourceItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TalkShowsResponseHandler extends TextResponseHandler {
	
	/**
	 * Set to true here; when it is false, onText skips parsing and reports null.
	 */
	final boolean enabled = true;
	final StationListListener listener;

	TalkShowsResponseHandler(StationListListener listener) {
		this.listener = listener;
	}

	@Override
	public void onText(String text) {
		super.onText(text);
		if (enabled) {
			try {
				JSONObject obj = new JSONObject(text);
				if (obj.has("talkShows") || listener == null) {
					JSONArray items = obj.getJSONArray("talkShows");
					List<SourceItem> list = IHeartApi2.parseCategories(items);
					if (listener != null) listener.onStationsLoaded(list);
				} else {
					// This branch is reached only with a non-null listener, because a null
					// listener forces the parse branch.
					listener.onStationsLoaded(null);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
				if (listener != null) listener.onFailure();
			}
		} else {
			if (listener != null) listener.onStationsLoaded(null);
		}
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		if (listener != null) listener.onFailure();
	}	
}
