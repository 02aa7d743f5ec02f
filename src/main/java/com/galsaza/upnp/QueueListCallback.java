/*
 * Receives the parsed preset list, or a bare failure with no detail.
 */
package com.galsaza.upnp;

import java.util.List;

import org.teleal.cling.support.c.a.b.b;

public interface QueueListCallback {
    void onSuccess(List<b> presetList);
    void onFailure();
}
