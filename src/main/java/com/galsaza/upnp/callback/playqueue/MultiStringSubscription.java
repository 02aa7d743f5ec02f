/*
 * Bridges superclass i, built from a Service and five strings, to a ResultCallback: one override
 * reports the result map, the other reports failure.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.i;

final class MultiStringSubscription extends i {
    final ResultCallback listener;

    MultiStringSubscription(Service service, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, ResultCallback resultCallback) {
        // The five strings go to i in the order they arrive, so callers must keep that order.
        super(service, paramString1, paramString2, paramString3, paramString4, paramString5);
        this.listener = resultCallback;
    }

    @Override
    public final void a(d paramServiceAction) {
        // The map from paramServiceAction.b() is forwarded unchanged, and is skipped when no
        // listener was given.
        Map localMap = paramServiceAction.b();
        if (this.listener != null)
            this.listener.onSuccess(localMap);
    }

    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, this.listener);
    }
}
