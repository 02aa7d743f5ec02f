/*
 * Wraps d_2 for callers that give only a service and a listener; both hooks override the base ones
 * without calling super, leaving the listener as the only receiver of outcomes here.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.d_2;

/**
 * Adapter whose action takes no arguments beyond the service. Results and errors go to the
 * possibly null listener.
 */
final class BrowseQueueUsbDiskCallback extends d_2 {
    final ResultCallback listener;

    BrowseQueueUsbDiskCallback(Service service, ResultCallback resultCallback) {
        super(service);
        this.listener = resultCallback;
    }

    /**
     * Passes the output map on as is. With a null listener the result is ignored.
     */
    @Override
    public final void a(d paramServiceAction) {
        // The map from b() reaches onSuccess unchanged; no key is checked, so any parsing is left
        // to the listener.
        Map localMap = paramServiceAction.b();
        if (this.listener != null)
            this.listener.onSuccess(localMap);
    }

    /**
     * Reports failure through ErrorNotifier with the response and message.
     */
    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        // Unlike success, failure has no local null check.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, this.listener);
    }
}
