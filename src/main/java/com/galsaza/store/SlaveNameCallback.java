/*
 * Response handler wrapping an optional delegate: each text or error goes to the base handler
 * first, text is also printed to standard output, and both are then forwarded to the delegate only
 * when it is non-null.
 */
package com.galsaza.store;

import com.galsaza.http.TextResponseHandler;

final class SlaveNameCallback extends TextResponseHandler {

    final TextResponseHandler delegate;
    
    SlaveNameCallback(TextResponseHandler delegate) {
        super();
        this.delegate = delegate;
    }
    
    @Override
    public final void onText(String s) {
        super.onText(s);

        System.out.println("setSlaveDeviceName: ok" + s);
        if (delegate != null) delegate.onText(s);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        if (delegate != null) delegate.onError(e);
    }
}
