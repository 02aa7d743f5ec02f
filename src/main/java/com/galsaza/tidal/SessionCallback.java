/*
 * Adapts a ResultCallback to a LoginCallback for login replies: a success parses the "Result" text
 * with TidalApi.parseSessionInfo, a failure calls onError, and a null callback makes both do
 * nothing.
 */
package com.galsaza.tidal;

import com.galsaza.model3.ModelBase;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class SessionCallback implements ResultCallback {
    final TidalApi api;
    final LoginCallback callback;

    SessionCallback(TidalApi paramTidalApi, LoginCallback paramLoadCallback) {
        this.api = paramTidalApi;
        this.callback = paramLoadCallback;
    }

    @Override
    public final void onFailure(Throwable error) {
        if (callback != null) {
            new Exception("User Login Failed.");
            callback.onError();
        }
    }

    @Override
    public final void onSuccess(Map paramMap) {

        if (callback != null) {
            // A null session, from text that is not a JSON object, is still passed on.
            ModelBase session = TidalApi.parseSessionInfo(paramMap.get("Result").toString());
            callback.onLoginLoaded(session);
        }
    }
}
