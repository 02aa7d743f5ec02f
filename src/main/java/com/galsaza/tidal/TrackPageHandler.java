/*
 * Caches a successful reply's body and ETag under cacheKey in EtagCache, then passes the text with
 * url and searchText to TidalApi2.deliverPagedItems.
 */
package com.galsaza.tidal;

import org.apache.http.Header;

import com.galsaza.http.EmptyResponseHandler;
import com.galsaza.model3.ArtworkData;

final class TrackPageHandler extends EmptyResponseHandler {

	final String cacheKey;
	final String url;
	final String searchText;
	final TrackListCallback listener;

	TrackPageHandler(String paramString1, String paramString2,
			String paramString3, TrackListCallback paramLoadCallback) {
		this.cacheKey = paramString1;
		this.url = paramString2;
		this.searchText = paramString3;
		this.listener = paramLoadCallback;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] content, Throwable error) {
		super.onFailure(statusCode, headers, content, error);
		// A 304 reply does not reach onError; every other failure does when a listener is set.
		if (statusCode != 304 && listener != null) {
			listener.onError();
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] content) {
		super.onSuccess(statusCode, headers, content);

		String etag = TidalApi2.getEtag(headers);
		ArtworkData data = new ArtworkData();
		// mimeType holds the cache key and url the ETag, the layout EtagCache.save expects.
		data.mimeType = cacheKey;
		data.url = etag;
		data.bytes = content;

		EtagCache.getInstance().save(data);

		// The cache row is written before the text is handed on for parsing.
		String receiveStr = new String(content);
		TidalApi2.deliverPagedItems(receiveStr, url, searchText, listener);
	}
}
