/*
 * Ties superclass i, built from a Service and an a_2 value, to a ResultCallback;
 * AlarmQueueManager.setAlarmQueue passes the caller's a_2 and callback through unchanged.
 */
package com.galsaza.upnp.control;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.alarm.model.a_2;
import org.teleal.cling.support.alarm.model.i;

final class SetAlarmQueueCallback
        extends i
{
    final ResultCallback listener;

    SetAlarmQueueCallback(Service paramService, a_2 paramAlarm, ResultCallback paramResultCallback)
    {
        super(paramService, paramAlarm);
        this.listener = paramResultCallback;
    }

    @Override
    public final void a(d paramServiceAction)
    {
        // The result map is printed to standard output, then fetched again from
        // paramServiceAction.b() and handed to the listener if it is not null.
        System.out.println(paramServiceAction.b());
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }
    }

    @Override
    public final void a(d paramServiceAction, l paramUpnpResponse, String paramString)
    {
        // The listener goes to ErrorNotifier without a null check.
        ErrorNotifier.notifyFailure(paramUpnpResponse, paramString, this.listener);
    }
}
