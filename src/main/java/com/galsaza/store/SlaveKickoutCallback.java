/*
 * A response handler that adds no behaviour of its own: both overrides only call the
 * TextResponseHandler methods, and final keeps them that way.
 */
package com.galsaza.store;

import com.galsaza.http.TextResponseHandler;

/**
 * Keeps the base handling for both outcomes; listener is always null.
 */
final class SlaveKickoutCallback extends TextResponseHandler {

    final Marker listener = null;
    
    @Override
    public final void onText(String s) {
        super.onText(s);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
    }
}
