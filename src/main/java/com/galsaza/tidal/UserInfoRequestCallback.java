/*
 * Adapts a ResultCallback to a UserInfoCallback: a success parses the map's "Result" text with
 * TidalApi.parseUserInfo, a failure calls onError, and a null callback makes both do nothing.
 */
package com.galsaza.tidal;

import com.galsaza.model3.TrackInfo;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class UserInfoRequestCallback implements ResultCallback {
    final TidalApi api;
    final UserInfoCallback callback;

    UserInfoRequestCallback(TidalApi paramTidalApi, UserInfoCallback paramLoadCallback) {
        this.api = paramTidalApi;
        this.callback = paramLoadCallback;
    }

    @Override
    public final void onFailure(Throwable error) {
        if (callback != null) {
            new Exception("Get User Info Failed.");
            callback.onError();
        }
    }

    @Override
    public final void onSuccess(Map map) {
        if (callback != null) {
            // A "not login" reply still delivers a TrackInfo with only msg read; text that is not
            // a JSON object delivers null.
            TrackInfo user = TidalApi.parseUserInfo(map.get("Result").toString());
            callback.onUserInfoLoaded(user);
        }
    }
}
