/*
 * Adapts a ResultCallback to a LoginCallback: a success parses the map's "Result" text with
 * TidalApi.parseMessage and hands the item on, a failure calls onError, and a null callback makes
 * both methods do nothing.
 */
package com.galsaza.tidal;

import com.galsaza.model3.ModelBase;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class ActionCallback implements ResultCallback {
    final TidalApi api;
    final LoginCallback callback;

    ActionCallback(TidalApi paramTidalApi, LoginCallback paramLoadCallback) {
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
            // A null item, returned when the text is not a JSON object, is passed straight to
            // onLoginLoaded.
            ModelBase session = TidalApi.parseMessage(paramMap.get("Result").toString());
            callback.onLoginLoaded(session);
        }
    }
}
