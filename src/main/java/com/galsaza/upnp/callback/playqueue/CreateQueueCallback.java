/*
 * Bridges e_2 to a ResultCallback: construction passes the service and one string to e_2, and the
 * two overrides, which do not call super, report the outcome.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.e_2;

/**
 * Adapter that takes one string argument. The output map goes to onSuccess, and failures go
 * through ErrorNotifier. The listener may be null.
 */
final class CreateQueueCallback extends e_2 {
    final ResultCallback listener;

    CreateQueueCallback(Service service, String paramString, ResultCallback resultCallback) {
        super(service, paramString);
        this.listener = resultCallback;
    }

    /**
     * Forwards the action's output map only when a listener is set.
     */
    @Override
    public final void a(d paramServiceAction) {
        // Read before the null check, so b() is called even when no one will receive the map.
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }

    }

    /**
     * Failure reporting is delegated entirely to ErrorNotifier.
     */
    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        // The listener is passed as is, possibly null; ErrorNotifier decides how a missing
        // listener is treated.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, listener);
    }
}
