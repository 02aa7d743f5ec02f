/*
 * Relays the append-tracks action's outcome to a ResultCallback for QueueActions.appendTracks,
 * with param passed to the superclass constructor.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;

final class AppendTracksCallback extends
        org.teleal.cling.support.c.a.a_2 {
    final ResultCallback callback;

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation,
            l operation, String defaultMsg) {
        // Unlike its sibling playqueue callbacks, this failure override runs super.a first, so the
        // superclass handling happens before the caller's onFailure.
        super.a(invocation, operation, defaultMsg);
        ErrorNotifier.notifyFailure(operation, defaultMsg,
                callback);
    }

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation) {
        // super.a runs here too before the map is read.
        super.a(invocation);
        Map param = invocation.b();
        if (null != callback) {
            callback.onSuccess(param);
        }
    }

    AppendTracksCallback(Service service, String param,
                         ResultCallback callback) {
        super(service, param);
        this.callback = callback;
    }

}
