/*
 * Receives an HTTP reply, caches its body and ETag under cacheKey through EtagCache, then hands
 * the text to TidalApi2.handleFeaturedPlaylists.
 */
package com.galsaza.tidal;

import org.apache.http.Header;

import com.galsaza.http.EmptyResponseHandler;
import com.galsaza.model3.ArtworkData;

final class AlbumListHandler extends EmptyResponseHandler {

	final ItemListCallback listener;
	final String cacheKey;

	AlbumListHandler(String paramString,
			ItemListCallback itemListCallback) {
		this.cacheKey = paramString;
		this.listener = itemListCallback;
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
		// ArtworkData serves as a cache row here: mimeType carries the key, url the ETag and bytes
		// the body, matching what EtagCache.save writes.
		data.mimeType = cacheKey;
		data.url = etag;
		data.bytes = content;

		EtagCache.getInstance().save(data);

		String receiveStr = new String(content);
		TidalApi2.handleFeaturedPlaylists(receiveStr, listener);
	}
}
