/*
 * Adapts g to a ResultCallback: one string and the service go to its constructor, and both outcome
 * hooks override the base ones without calling super.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.g;

/**
 * Adapter that takes one string argument. Results come out as the raw output map, and errors go
 * through ErrorNotifier. The listener may be null.
 */
final class GetQueueIndexCallback extends g {
    final ResultCallback listener;

    GetQueueIndexCallback(Service service, String paramString, ResultCallback resultCallback) {
        super(service, paramString);
        this.listener = resultCallback;
    }

    /**
     * Forwards the output map only when a listener is present.
     */
    @Override
    public final void a(d paramServiceAction) {
        // No value is pulled out of the map here; the listener must look up whatever keys it
        // needs.
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }

    }

    /**
     * Failures are reported only through ErrorNotifier.
     */
    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        // Null handling for the listener on this path is left wholly to ErrorNotifier.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, listener);
    }
}
