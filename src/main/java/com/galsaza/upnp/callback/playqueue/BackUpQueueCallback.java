/*
 * Connects c_2 to a ResultCallback; the two overrides replace the base hooks without calling
 * super, and pass the outcome to the listener without reading it.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.c_2;

/**
 * Adapter that takes one string argument. The output map goes to onSuccess, and errors go through
 * ErrorNotifier. The listener may be null.
 */
final class BackUpQueueCallback extends c_2 {
    final ResultCallback listener;

    BackUpQueueCallback(Service service, String paramString, ResultCallback resultCallback) {
        super(service, paramString);
        this.listener = resultCallback;
    }

    /**
     * Forwards the output map only when a listener is present.
     */
    @Override
    public final void a(d paramServiceAction) {
        // The map is read even with no listener, and handed on as the same reference.
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }

    }

    /**
     * Failures go to ErrorNotifier with the response and message unchanged.
     */
    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        // No null check here: a null listener is passed on and ErrorNotifier alone decides what
        // happens.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, listener);
    }
}
