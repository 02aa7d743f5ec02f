/*
 * Forwards the failure and the success map unchanged to the wrapped ResultCallback.
 * DlnaQueueHelper.browseQueueRange hands it to the provider in place of the caller's callback.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class DelegatingQueueCallback implements ResultCallback {

    final ResultCallback callback;

    DelegatingQueueCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable ex) {
        callback.onFailure(ex);
    }

    @Override
    public final void onSuccess(Map responseMap) {
        callback.onSuccess(responseMap);
    }
}
