/*
 * Bridges f to a ResultCallback: the service and one string go to its constructor, and outcomes
 * are handed to the listener without calling the base hooks.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.f;

/**
 * Adapter that takes one string argument. Success hands over the output map, and failure goes to
 * ErrorNotifier. The listener may be null.
 */
final class DeleteQueueCallback extends f {
    final ResultCallback listener;

    DeleteQueueCallback(Service service, String paramString, ResultCallback resultCallback) {
        super(service, paramString);
        this.listener = resultCallback;
    }

    /**
     * Passes the output map unchanged. A null listener means nothing is reported.
     */
    @Override
    public final void a(d paramServiceAction) {
        // The same map reference goes to the listener; this code copies, filters and checks
        // nothing first.
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }

    }

    /**
     * Passes the response and message to ErrorNotifier for the listener.
     */
    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        // Response and message go on unchanged, and a null listener is passed along for
        // ErrorNotifier to handle.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, listener);
    }
}
