/*
 * Adapts the GetInfoEx action's outcome to a ResultCallback: the failure override forwards
 * operation and message to ErrorNotifier, the success override runs the superclass step and then
 * passes the invocation's b() map to onSuccess.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetInfoEx;

final class GetInfoExCallback extends GetInfoEx {
    final ResultCallback callback;

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation,
            l operation, String defaultMsg) {
        // The invocation itself is not used; only operation and message reach the error text.
        ErrorNotifier.notifyFailure(operation, defaultMsg, callback);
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

    GetInfoExCallback(Service service, ResultCallback callback) {
        super(service);
        this.callback = callback;
    }
}
