/*
 * Bridges superclass h, built from a Service and one string, to a ResultCallback, reporting either
 * the result map or a failure.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.h;

final class NamedSubscription extends h {
    final ResultCallback listener;

    NamedSubscription(Service service, String paramString, ResultCallback resultCallback) {
        super(service, paramString);
        this.listener = resultCallback;
    }

    @Override
    public final void a(d paramServiceAction) {
        // The result map is forwarded as is; a null listener means the result is ignored.
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }

    }

    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        // The listener reaches ErrorNotifier without a null check.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, listener);
    }
}
