/*
 * Bridges the GetMediaInfo action to a ResultCallback, turning failures into an
 * IllegalStateException through ErrorNotifier and success into the invocation's b() map.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetMediaInfo;

final class GetMediaInfoCallback extends GetMediaInfo {
    final ResultCallback callback;

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation,
            l operation, String defaultMsg) {
        ErrorNotifier.notifyFailure(operation, defaultMsg, callback);
    }

    @Override
    public final void a(
            org.teleal.cling.model.a.d invocation) {
        // super.a runs first, so the caller is notified only after it returns without throwing.
        super.a(invocation);
        Map param = invocation.b();
        // A null callback drops the result silently.
        if (null != callback) {
            callback.onSuccess(param);
        }
    }

    GetMediaInfoCallback(Service service, ResultCallback callback) {
        super(service);
        this.callback = callback;
    }
}
