/*
 * Maps the outcome of an add-tracks-to-playlist request onto CoverUrlCallback: a failure status
 * goes to onError, a success to onCoverUrl with "success", each after the superclass method has
 * run.
 */
package com.galsaza.tidal;

import com.galsaza.http.EmptyResponseHandler;
import org.apache.http.Header;

/**
 * Handler that only signals completion; the body is ignored.
 */
final class AddPlaylistTracksHandler extends EmptyResponseHandler {

    /**
     * Optional; when null, both overrides stop after calling super, so the result is reported
     * nowhere.
     */
    final CoverUrlCallback callback;

    @Override
    public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
        super.onFailure(status, headers, body, error);
        if(callback != null)
            callback.onError();
    }

    @Override
    public void onSuccess(int status, Header[] headers, byte[] body) {
        super.onSuccess(status, headers, body);
        if(callback != null)
            callback.onCoverUrl("success");
    }

    AddPlaylistTracksHandler(CoverUrlCallback callback) {
        super();
        this.callback = callback;
    }
}
