/*
 * Relays the replace-queue action's outcome to a ResultCallback; the name string from
 * QueueActions.replaceQueue goes only to the superclass constructor.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;

final class ReplaceQueueCallback extends org.teleal.cling.support.c.a.n {
    final ResultCallback callback;

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation,
            l operation, String defaultMsg) {
        // The invocation is ignored; a null operation or message becomes an empty part of the
        // error text.
        ErrorNotifier.notifyFailure(operation, defaultMsg,
                callback);
    }

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation) {
        // The map is read without running super.a first.
        Map param = invocation.b();
        if (null != callback) {
            callback.onSuccess(param);
        }
    }

    ReplaceQueueCallback(Service service, String name,
                         ResultCallback callback) {
        super(service, name);
        this.callback = callback;
    }

}
