/*
 * Receives the outcome of a WifiConnector attempt: onRejected when no scan result matches the
 * device SSID, otherwise success or failure.
 */
package com.galsaza.utils;

public interface ConnectionCallback {
    void onSuccess();
    void onFailure();
    void onRejected();
}
