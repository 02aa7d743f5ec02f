/*
 * Signals completion with no data, or a bare failure with no detail.
 */
package com.galsaza.upnp;

public interface VoidCallback {
    void onFailure();
    void onDone();
}
