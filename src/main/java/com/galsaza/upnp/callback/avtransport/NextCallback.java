/*
 * Relays the Next action's result to a ResultCallback; its failure override gets only a message,
 * so ErrorNotifier builds the error with an empty operation part.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Next;

final class NextCallback extends Next {
    final ResultCallback callback;

    @Override
    public final void a(String defaultMsg) {
        // With message busy the error text becomes none-func failure ---->,busy.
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

    NextCallback(Service service, ResultCallback callback) {
        super(service);
        this.callback = callback;
    }

}
