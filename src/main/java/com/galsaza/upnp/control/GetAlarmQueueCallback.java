/*
 * Ties superclass h, built from a Service and a string, to a ResultCallback;
 * AlarmQueueManager.getAlarmQueue builds it with TotalAlarmQueue and an AlarmQueueListener, so the
 * map sent to onSuccess is then reshaped by that wrapper.
 */
package com.galsaza.upnp.control;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.alarm.model.h;

final class GetAlarmQueueCallback
        extends h
{
    final ResultCallback listener;

    GetAlarmQueueCallback(Service paramService, String paramString, ResultCallback paramResultCallback)
    {
        super(paramService, paramString);
        this.listener = paramResultCallback;
    }

    @Override
    public final void a(d paramServiceAction)
    {
        // The map is printed to standard output first, and b() is then called again for the map
        // that is handed on.
        System.out.println(paramServiceAction.b());
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }
    }

    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString)
    {
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, this.listener);
    }
}
