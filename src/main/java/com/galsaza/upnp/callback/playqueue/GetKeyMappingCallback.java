/*
 * Relays the key-mapping read for PlayQueueActions.getKeyMapping to a ResultCallback, delivering
 * the invocation's b() map on success.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;

final class GetKeyMappingCallback extends org.teleal.cling.support.c.a.b.a_2 {
    final ResultCallback callback;

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation,
            l operation, String defaultMsg) {
        // Failures become an IllegalStateException via ErrorNotifier.
        ErrorNotifier.notifyFailure(operation, defaultMsg,
                callback);
    }

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation) {
        // No superclass step runs here, unlike the avtransport callbacks, so the map is read and
        // delivered directly.
        Map param = invocation.b();
        if (null != callback) {
            callback.onSuccess(param);
        }
    }

    GetKeyMappingCallback(Service service, ResultCallback callback) {
        super(service);
        this.callback = callback;
    }
}
