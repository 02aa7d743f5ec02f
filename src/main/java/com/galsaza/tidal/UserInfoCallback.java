/*
 * Receives the parsed user record or an error signal.
 */
package com.galsaza.tidal;

import com.galsaza.model3.TrackInfo;

public interface UserInfoCallback {
    public abstract void onError();

    public abstract void onUserInfoLoaded(TrackInfo user);
}
