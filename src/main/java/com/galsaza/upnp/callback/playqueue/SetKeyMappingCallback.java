/*
 * Relays the set-key-mapping action's outcome to a ResultCallback for
 * PlayQueueActions.setKeyMapping; param goes only to the superclass constructor.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;

final class SetKeyMappingCallback extends org.teleal.cling.support.c.a.b.e {
    final ResultCallback callback;

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation,
            l operation, String defaultMsg) {
        // Failure becomes an IllegalStateException carrying operation and message; the invocation
        // argument is unused.
        ErrorNotifier.notifyFailure(operation, defaultMsg,
                callback);
    }

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation) {
        // The invocation's b() map goes straight to onSuccess; a null callback means the result is
        // dropped.
        Map param = invocation.b();
        if (null != callback) {
            callback.onSuccess(param);
        }
    }

    SetKeyMappingCallback(Service service, String param,
                          ResultCallback callback) {
        super(service, param);
        this.callback = callback;
    }
}
