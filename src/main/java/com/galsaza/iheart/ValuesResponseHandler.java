/*
 * Parses the "values" array of a JSON reply with IHeartApi2.parseContentItems and hands the
 * SourceItems to the listener. A reply without that key gives onStationsLoaded(null), and
 * malformed JSON or a transport error gives onFailure.
 */
package com.galsaza.iheart;

import java.util.List;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.source.base.SourceItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ValuesResponseHandler extends TextResponseHandler {
	
	final StationListListener listener;

	ValuesResponseHandler(StationListListener listener) {
		this.listener = listener;
	}

	@Override
	public void onText(String text) {
		super.onText(text);
		try {
			JSONObject obj = new JSONObject(text);
			if (obj.has("values") || listener == null) {
				JSONArray items = obj.getJSONArray("values");
				List<SourceItem> list = IHeartApi2.parseContentItems(items);
				if (listener != null) listener.onStationsLoaded(list);
			} else {
				// This branch is reached only with a non-null listener, because a null listener
				// forces the parse branch.
				listener.onStationsLoaded(null);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			if (listener != null) listener.onFailure();
		}		
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		if (listener != null) listener.onFailure();
	}	
}
