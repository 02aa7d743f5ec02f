/*
 * Turns a response into a CoverUrlCallback call: success passes the value TidalApi2.getEtag reads
 * from the headers to onCoverUrl, and every failure status, 304 included, calls onError.
 */
package com.galsaza.tidal;

import com.galsaza.http.EmptyResponseHandler;
import org.apache.http.Header;

/**
 * Handler that reports a header value taken from the response instead of the body.
 */
final class UrlFetchHandler extends EmptyResponseHandler {

    /**
     * May be null, in which case both outcomes end after the superclass call and nothing is
     * reported.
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
        // The body is ignored. Whatever extractHeaderValue returns is passed to onCoverUrl
        // unchanged, even if it is null.
        String etag = TidalApi2.getEtag(headers);
        if(callback != null)
            callback.onCoverUrl(etag);
    }

    UrlFetchHandler(CoverUrlCallback callback) {
        super();
        this.callback = callback;
    }
}
