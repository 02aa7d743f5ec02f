/*
 * Receives an HTTP reply, caches its body and ETag under cacheKey through EtagCache, then hands
 * the text and the stored id to TidalApi2.handleFolderRecords.
 */
package com.galsaza.tidal;

import org.apache.http.Header;

import com.galsaza.http.EmptyResponseHandler;
import com.galsaza.model3.ArtworkData;

final class PlaylistTracksHandler extends EmptyResponseHandler {

	final String cacheKey;
	final String id;
	final ItemListCallback listener;

	PlaylistTracksHandler(String paramString1, String paramString2,
			ItemListCallback itemListCallback) {
		this.cacheKey = paramString1;
		this.id = paramString2;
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
		// mimeType carries the cache key, url the ETag and bytes the body, the mapping
		// EtagCache.save expects.
		data.mimeType = cacheKey;
		data.url = etag;
		data.bytes = content;

		EtagCache.getInstance().save(data);

		String receiveStr = new String(content);
		TidalApi2.handleFolderRecords(receiveStr, id, this.listener);
	}
}
