/*
 * Wraps an ErrorAwareListener for the current-queue browse. Results pass through unchanged. Any
 * error is replaced by a fixed "Browse Current Queue Failed." exception, so the original cause
 * does not reach the wrapped listener.
 */
package com.galsaza.upnp;

import org.teleal.cling.support.c.a.a.a.c;

final class BrowseQueueCallback implements ErrorAwareListener {

    final ErrorAwareListener callback;

    BrowseQueueCallback(ErrorAwareListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable ex) {
        callback.onError(new Exception("Browse Current Queue Failed."));
    }

    @Override
    public final void onResult(c queueContext) {
        callback.onResult(queueContext);
    }
}
