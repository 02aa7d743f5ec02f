/*
 * Saves each successful playlist body with its ETag in the EtagCache singleton, then sends the
 * decoded text, name and cacheKey to TidalApi2.deliverPagedItems. A 304 failure is silent; any
 * other failure status reaches onError.
 */
package com.galsaza.tidal;

import com.galsaza.http.EmptyResponseHandler;
import com.galsaza.model3.ArtworkData;
import org.apache.http.Header;

/**
 * Response handler that caches each successful body under its ETag, then passes the text on as
 * paged items.
 */
final class UserPlaylistsHandler extends EmptyResponseHandler {

    /**
     * Only the cache entry uses url; the parser receives name and cacheKey, and callback may be
     * null.
     */
    final String url;
    final String name;
    final String cacheKey;
    final TrackListCallback callback;

    @Override
    public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
        super.onFailure(status, headers, body, error);
        // A 304 is treated as "not modified" and stays silent. Any other status calls onError
        // once, then falls through to the shared return.
        switch(status) {
            default:
                if(callback != null)
                    callback.onError();
            case 304:
                return;
        }
    }

    @Override
    public void onSuccess(int status, Header[] headers, byte[] body) {
        super.onSuccess(status, headers, body);
        String etag = TidalApi2.getEtag(headers);
        // As a cache entry, the ArtworkData takes the request url in mimeType, the ETag in url and
        // the unchanged body in bytes.
        ArtworkData data = new ArtworkData();
        data.mimeType = url;
        data.url = etag;
        data.bytes = body;
        EtagCache.getInstance().save(data);
        // new String uses the platform default charset, and a null body would throw here.
        TidalApi2.deliverPagedItems(new String(body), name, cacheKey, callback);
    }

    UserPlaylistsHandler(String url, String name, String cacheKey, TrackListCallback callback) {
        super();
        this.url = url;
        this.name = name;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }
}
