/*
 * Wraps another ResultCallback for the alarm-queue read: failures pass straight through, and on
 * success the AlarmContext entry is turned by e.a into a List that is put in a fresh map for the
 * wrapped listener.
 */
package com.galsaza.upnp.control;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.alarm.model.e;

final class AlarmQueueListener
        implements ResultCallback
{
    final ResultCallback listener;

    AlarmQueueListener(ResultCallback paramResultCallback)
    {
        this.listener = paramResultCallback;
    }

    @Override
    public final void onFailure(Throwable paramThrowable)
    {
        if (this.listener != null) {
            this.listener.onFailure(paramThrowable);
        }
    }

    @Override
    public final void onSuccess(Map paramMap)
    {
        try
        {
            // A missing AlarmContext key throws at toString(), and the catch below turns that into
            // an onFailure call.
            List localList = e.a(paramMap.get("AlarmContext").toString());
            // The fresh map carries only AlarmContext, so any other entries of the incoming map
            // are not passed on.
            paramMap = new HashMap();
            paramMap.put("AlarmContext", localList);
            if (this.listener != null) {
                this.listener.onSuccess(paramMap);
            }
            System.out.println(paramMap);
            return;
        }
        catch (Exception localException)
        {
            if (this.listener != null) {
                this.listener.onFailure(localException);
            }
        }
    }
}
