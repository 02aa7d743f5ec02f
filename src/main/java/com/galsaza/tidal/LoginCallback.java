/*
 * Receives the parsed login or action result, or an error signal.
 */
package com.galsaza.tidal;

import com.galsaza.model3.ModelBase;

public interface LoginCallback {
    public abstract void onError();

    public abstract void onLoginLoaded(ModelBase session);
}
