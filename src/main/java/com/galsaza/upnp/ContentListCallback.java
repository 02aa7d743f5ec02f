/*
 * Receives one result page on success, or a bare failure with no detail.
 */
package com.galsaza.upnp;

import org.teleal.cling.support.c.a.a.d.e;

public interface ContentListCallback {
    void onFailure();
    void onSuccess(e page);
}
