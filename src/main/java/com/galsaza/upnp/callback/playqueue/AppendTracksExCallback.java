/*
 * Adapts b_2 to a ResultCallback: the service, a string and two ints go to the b_2 constructor,
 * success hands the map from b() to onSuccess, and failure goes to ErrorNotifier.notifyFailure.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.b_2;

/**
 * The only adapter here whose success and failure hooks call the base implementation before
 * notifying the listener.
 */
final class AppendTracksExCallback extends b_2 {
    final ResultCallback listener;

    AppendTracksExCallback(Service service, String paramString, int paramInt1, int paramInt2, ResultCallback resultCallback) {
        super(service, paramString, paramInt1, paramInt2);
        this.listener = resultCallback;
    }

    /**
     * The base hook runs first, so its handling finishes before the listener sees the map.
     */
    @Override
    public final void a(d paramServiceAction) {
        // Removing this call would skip the base class's own success handling.
        super.a(paramServiceAction);
        // The map is read only once the base hook has returned.
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }

    }

    /**
     * The base failure hook runs before the listener is notified through ErrorNotifier.
     */
    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString) {
        super.a(paramServiceAction, paramUpnpResponse, paramString);
        // The listener goes to ErrorNotifier even when null, so null handling on failure is
        // ErrorNotifier's, unlike the explicit check on success.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, listener);
    }
}
