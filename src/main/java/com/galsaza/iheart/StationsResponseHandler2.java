/*
 * Reads the stations array of a text response, converts it with IHeartApi2.parseTiles and hands
 * the list to the StationListListener. A body without stations is reported as
 * onStationsLoaded(null) rather than as a failure. Malformed JSON and transport errors call
 * onFailure, so the listener can tell a missing list from a broken response.
 */
package com.galsaza.iheart;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.source.base.SourceItem;

final class StationsResponseHandler2 extends TextResponseHandler
{

	final StationListListener callback;

	StationsResponseHandler2(StationListListener callback)
	{
		this.callback = callback;
	}


	@Override
	public final void onError(Throwable t) {
		super.onError(t);
		if (callback != null) {
			callback.onFailure();
		}

	}

	@Override
	public final void onText(String s) {
		super.onText(s);
		try {
			JSONObject root = new JSONObject(s);
			if(root.has("stations") || callback == null){
				JSONArray objs = root.getJSONArray("stations");
				List<SourceItem> results = IHeartApi2.parseTiles(objs);
				if (callback != null) {
					callback.onStationsLoaded(results);
				}
			} else {
				if (callback != null) {
					callback.onStationsLoaded(null);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onFailure();
			}
		}
	}

}
