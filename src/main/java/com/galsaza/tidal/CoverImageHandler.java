/*
 * Turns an HTTP reply holding a JSON object into a 320x214 artwork URL built from its "picture"
 * field and delivers it through CoverUrlCallback; every failed request calls onError, a 304 reply
 * included.
 */
package com.galsaza.tidal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.EmptyResponseHandler;

final class CoverImageHandler extends EmptyResponseHandler {
	final CoverUrlCallback callback;

	CoverImageHandler(CoverUrlCallback paramCoverUrlCallback) {

		this.callback = paramCoverUrlCallback;

	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] content, Throwable error) {
		super.onFailure(statusCode, headers, content, error);
		if (callback != null) {
			callback.onError();
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] content) {
		super.onSuccess(statusCode, headers, content);

		String receiveStr = new String(content);

		try {
			JSONObject localJSONObject = new JSONObject(receiveStr);
			// A missing "picture" still yields a URL, built from an empty id.
			String coverUrl = (localJSONObject.has("picture")) ? localJSONObject
					.getString("picture") : "";

			String url = TidalUrls.getArtworkUrl(coverUrl, "320x214");
			if (callback != null)
				callback.onCoverUrl(url);

		} catch (JSONException e) {
			// A body that is not a JSON object only prints the stack trace; neither callback
			// method runs.
			e.printStackTrace();
		}
	}
}
