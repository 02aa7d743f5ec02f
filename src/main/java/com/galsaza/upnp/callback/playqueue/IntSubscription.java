/*
 * Bridges superclass o, built from a Service and an int, to a ResultCallback.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.o;

final class IntSubscription extends o {
    final ResultCallback listener;

    IntSubscription(Service service, int paramInt, ResultCallback resultCallback) {
        super(service, paramInt);
        this.listener = resultCallback;
    }

    @Override
    public final void a(d paramServiceAction) {
        // The map comes from paramServiceAction.b() and is passed on unchanged; with a null
        // listener it is read and dropped.
        Map localMap = paramServiceAction.b();
        if (this.listener != null)
            this.listener.onSuccess(localMap);
    }

    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        // Unlike the success path, there is no null check here; the listener goes to ErrorNotifier
        // as given.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, this.listener);
    }
}
