/*
 * Handles the HTTP response to a track search: on success it decodes the body as text and hands
 * it, with the stored url and name, to TidalApi2.deliverTrackSearch; on failure it only signals
 * the callback, if one exists.
 */
package com.galsaza.tidal;

import com.galsaza.http.EmptyResponseHandler;
import org.apache.http.Header;

final class CachedStringHandler extends EmptyResponseHandler {

    final String url;
    final String name;
    final TrackListCallback callback;

    @Override
    public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
        // The base handler runs first; a null callback leaves the failure unreported here.
        super.onFailure(status, headers, body, error);
        if(callback != null)
            callback.onError();
    }

    @Override
    public void onSuccess(int status, Header[] headers, byte[] body) {
        super.onSuccess(status, headers, body);
        // new String(byte[]) decodes with the platform's default charset.
        TidalApi2.deliverTrackSearch(new String(body), url, name, callback);
    }

    CachedStringHandler(String url, String name, TrackListCallback callback) {
        super();
        this.url = url;
        this.name = name;
        this.callback = callback;
    }
}
