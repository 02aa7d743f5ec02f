/*
 * Relays the Seek action's outcome to a ResultCallback; the seek target goes only to the
 * superclass constructor and is not kept here.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Seek;

final class SeekCallback extends Seek {
    final ResultCallback callback;

    @Override
    public final void a(String defaultMsg) {
        // The operation is passed as null, so the error text holds only the message after the
        // comma.
        ErrorNotifier.notifyFailure(null, defaultMsg, callback);
    }

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation) {
        super.a(invocation);
        Map param = invocation.b();
        if (null != callback) {
            callback.onSuccess(param);
        }
    }

    SeekCallback(Service service, String target, ResultCallback callback) {
        super(service, target);
        this.callback = callback;
    }
}
