/*
 * Response handler that only forwards text and errors to the TextResponseHandler base.
 */
package com.galsaza.store;

import com.galsaza.http.TextResponseHandler;

final class DefaultCallback extends TextResponseHandler {

    @Override
    public final void onText(String s) {
        super.onText(s);
    }
    @Override
    public final void onError(Throwable e) {
        super.onError(e);
    }
    
}
