/*
 * Passes the text of a successful HTTP reply, with the stored cacheKey and url, to
 * TidalApi2.deliverArtistSearch; unlike the caching handlers it writes nothing to EtagCache.
 */
package com.galsaza.tidal;

import org.apache.http.Header;

import com.galsaza.http.EmptyResponseHandler;

final class TracksFetchHandler extends EmptyResponseHandler {

	final String cacheKey;
	final String url;
	final TrackListCallback callback;

	TracksFetchHandler(String paramString1, String paramString2,
			TrackListCallback paramTrackListCallback) {
		this.cacheKey = paramString1;
		this.url = paramString2;
		this.callback = paramTrackListCallback;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] content, Throwable error) {
		super.onFailure(statusCode, headers, content, error);
		// Every failure reaches onError, a 304 reply included.
		if (callback != null) {
			callback.onError();
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] content) {
		super.onSuccess(statusCode, headers, content);

		// Decoded with the platform default charset.
		String receiveStr = new String(content);
		TidalApi2.deliverArtistSearch(receiveStr, cacheKey, url, callback);
	}
}
