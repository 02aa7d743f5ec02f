/*
 * Receives one action's outcome: a result map on success, otherwise the throwable.
 */
package com.galsaza.upnp.callback;

import java.util.Map;

/**
 *
 * 回调
 *
 */
public interface ResultCallback {

    @SuppressWarnings("rawtypes")
    public void onSuccess(Map param);

    public void onFailure(Throwable throwable);

}
