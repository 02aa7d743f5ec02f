/*
 * Receives an action's outcome: a bare failure, or success with its response data.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.a.d;

public interface ActionResultCallback {
    void onFailure();
    void onSuccess(d responseData);
}
