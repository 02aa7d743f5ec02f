/*
 * Connects superclass k, given a Service, a string and an ad value, to a ResultCallback so its
 * outcome reaches app code.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;
import org.teleal.cling.support.c.a.k;

final class TypedSubscription extends k {
    final ResultCallback listener;

    TypedSubscription(Service service, String paramString, ad paramValue, ResultCallback resultCallback) {
        // The string and the ad value are handed to k untouched; no checks happen here.
        super(service, paramString, paramValue);
        this.listener = resultCallback;
    }

    @Override
    public final void a(d paramServiceAction) {
        Map localMap = paramServiceAction.b();
        // With a null listener, the result map is read but not delivered.
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }

    }

    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, listener);
    }
}
