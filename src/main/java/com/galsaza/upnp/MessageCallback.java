/*
 * Receives a success message string, or a bare failure with no detail.
 */
package com.galsaza.upnp;

public interface MessageCallback {
    void onFailure();
    void onSuccess(String message);
}
