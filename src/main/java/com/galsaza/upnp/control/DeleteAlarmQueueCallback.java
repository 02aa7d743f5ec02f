/*
 * Ties superclass g, built from a Service and a string, to a ResultCallback;
 * AlarmQueueManager.deleteAlarmQueue creates it, passing the caller's paramString as that string.
 */
package com.galsaza.upnp.control;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.alarm.model.g;

final class DeleteAlarmQueueCallback
        extends g
{
    final ResultCallback listener;

    DeleteAlarmQueueCallback(Service paramService, String paramString, ResultCallback paramResultCallback)
    {
        super(paramService, paramString);
        this.listener = paramResultCallback;
    }

    @Override
    public final void a(d paramServiceAction)
    {
        // Prints the map from paramServiceAction.b() to standard output; the same call then
        // supplies the map given to the listener.
        System.out.println(paramServiceAction.b());
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }
    }

    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString)
    {
        // There is no null check here; the listener goes to ErrorNotifier as given.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, this.listener);
    }
}
