/*
 * Stores each successful response body with its ETag in the EtagCache singleton, then decodes it
 * and passes it with name and cacheKey to TidalApi2.deliverTracks. A failure with status 304 stays
 * silent; any other status reaches onError.
 */
package com.galsaza.tidal;

import com.galsaza.http.EmptyResponseHandler;
import com.galsaza.model3.ArtworkData;
import org.apache.http.Header;

/**
 * Response handler that caches each successful body under its ETag before handing the text to the
 * track parser.
 */
final class AlbumTracksHandler extends EmptyResponseHandler {

    final String url;
    final String name;
    final String cacheKey;
    final TrackListCallback callback;

    @Override
    public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
        super.onFailure(status, headers, body, error);
        // A 304 sends no error callback, because the cached copy still stands. Every other failure
        // status reports onError, then falls through to the same return.
        switch(status) {
            default:
                if(callback != null)
                    callback.onError();
            case 304:
                return ;
        }
    }

    @Override
    public void onSuccess(int status, Header[] headers, byte[] body) {
        super.onSuccess(status, headers, body);
        String etag = TidalApi2.getEtag(headers);
        // The cache record reuses ArtworkData fields: mimeType holds the request url, url holds
        // the ETag from getEtag, and bytes holds the body as received.
        ArtworkData data = new ArtworkData();
        data.mimeType = url;
        data.url = etag;
        data.bytes = body;
        // Save before parsing, so the cache is filled even if delivery throws.
        EtagCache.getInstance().save(data);
        // Decoded with the platform default charset, and the callback is passed on even when it is
        // null.
        TidalApi2.deliverTracks(new String(body), name, cacheKey, callback);
    }

    AlbumTracksHandler(String url, String name, String cacheKey, TrackListCallback callback) {
        super();
        this.url = url;
        this.name = name;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }
}
