/*
 * Ties superclass a_2, built from only a Service, to a ResultCallback;
 * RenderingControlCommands.getControlDeviceInfo creates it and passes the caller's callback
 * straight through.
 */
package com.galsaza.upnp.control;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.d.a.a_2;

final class GetControlDeviceInfoCallback
        extends a_2
{
    final ResultCallback listener;

    GetControlDeviceInfoCallback(Service paramService, ResultCallback paramResultCallback)
    {
        super(paramService);
        this.listener = paramResultCallback;
    }

    @Override
    public final void a(d paramServiceAction)
    {
        // The map from paramServiceAction.b() reaches the listener unchanged; a null listener just
        // drops it.
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }
    }

    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString)
    {
        // Failure details go to ErrorNotifier along with the listener, whether it is null or not.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, this.listener);
    }
}
