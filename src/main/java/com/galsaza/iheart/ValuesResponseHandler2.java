/*
 * Parses the values array of a text response and passes it to IHeartApi2.parseStations, dropping
 * whatever that call returns. JSON errors are only printed and transport errors stop at the base
 * handler, so no caller is notified.
 */
package com.galsaza.iheart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;

final class ValuesResponseHandler2 extends TextResponseHandler
{

	final SessionMarker callback;

	ValuesResponseHandler2(SessionMarker callback)
	{
		this.callback = callback;
	}


	@Override
	public final void onError(Throwable t) {
		super.onError(t);

	}

	@Override
	public final void onText(String s) {
		super.onText(s);
		try {
			JSONObject root = new JSONObject(s);
			if(root.has("values") || callback == null){
				JSONArray objs = root.getJSONArray("values");
				IHeartApi2.parseStations(objs);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
