/*
 * Receives one station on success, or a bare failure with no detail.
 */
package com.galsaza.upnp;

import org.teleal.cling.support.c.a.a.d.c;

public interface ContentCallback {
    void onFailure();
    void onSuccess(c station);
}
