/*
 * Static entry points that delete, read and set a device's alarm queue. Each calls paramDevice.b
 * with an ab named RenderingControl, pairs the result with the caller's ResultCallback in a
 * matching callback object, and hands that object to WAApplication.instance.upnpService.b().a. A
 * null service, or any exception thrown while building or handing over the request, is reported to
 * onFailure instead. Reading differs in that the caller's callback is first wrapped in
 * AlarmQueueListener.
 */
package com.galsaza.upnp.control;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ab;
import org.teleal.cling.support.alarm.model.a_2;

public final class AlarmQueueManager
        extends ErrorNotifier
{
    public static void deleteAlarmQueue(Device paramDevice, String paramString, ResultCallback paramResultCallback)
    {
        try
        {
            Service localService = paramDevice.b(new ab("RenderingControl"));
            // A null service ends the call with an exception naming the action, and nothing is
            // handed to upnpService.
            if (localService == null)
            {
                Exception localException = new Exception("DeleteAlarmQueue Error");
                if (paramResultCallback != null) {
                    paramResultCallback.onFailure(localException);
                }
                return;
            }
            DeleteAlarmQueueCallback localCallback = new DeleteAlarmQueueCallback(localService, paramString, paramResultCallback);
            WAApplication.instance.upnpService.b().a(localCallback);
            return;
        }
        catch (Exception localException)
        {
            if (paramResultCallback != null) {
                paramResultCallback.onFailure(localException);
            }
        }
    }

    public static void getAlarmQueue(Device paramDevice, ResultCallback paramResultCallback)
    {
        // Wrap the callback so the raw alarm context is parsed into a list first
        paramResultCallback = new AlarmQueueListener(paramResultCallback);
        // Because the wrapper is never null, the failure paths below call onFailure without
        // checking, and AlarmQueueListener does the null check on the caller's callback.
        try
        {
            Service localService = paramDevice.b(new ab("RenderingControl"));
            if (localService == null)
            {
                paramResultCallback.onFailure(new Exception("GetAlarmQueue Error"));
                return;
            }
            // TotalAlarmQueue is the fixed string passed for every read; there is no parameter for
            // choosing another.
            GetAlarmQueueCallback localCallback = new GetAlarmQueueCallback(localService, "TotalAlarmQueue", paramResultCallback);
            WAApplication.instance.upnpService.b().a(localCallback);
            return;
        }
        catch (Exception localException)
        {
            paramResultCallback.onFailure(localException);
        }
    }

    public static void setAlarmQueue(Device paramDevice, a_2 paramAlarm, ResultCallback paramResultCallback)
    {
        try
        {
            Service localService = paramDevice.b(new ab("RenderingControl"));
            if (localService == null)
            {
                Exception localException = new Exception("SetAlarmQueue Error");
                if (paramResultCallback != null) {
                    paramResultCallback.onFailure(localException);
                }
                return;
            }
            SetAlarmQueueCallback localCallback = new SetAlarmQueueCallback(localService, paramAlarm, paramResultCallback);
            WAApplication.instance.upnpService.b().a(localCallback);
            return;
        }
        catch (Exception localException)
        {
            if (paramResultCallback != null) {
                paramResultCallback.onFailure(localException);
            }
        }
    }
}
