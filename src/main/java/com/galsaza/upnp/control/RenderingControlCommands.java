/*
 * Static commands for a device's RenderingControl service: read device info, set the channel and
 * set the volume. Each calls paramDevice.b with an ab named RenderingControl, pairs the result
 * with the caller's ResultCallback and any value in a callback object, and hands that object to
 * WAApplication.instance.upnpService.b().a. A null service or a thrown exception is reported to
 * onFailure instead.
 */
package com.galsaza.upnp.control;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ab;

public final class RenderingControlCommands
        extends ErrorNotifier
{
    public static void getControlDeviceInfo(Device paramDevice, ResultCallback paramResultCallback)
    {
        try
        {
            Service localService = paramDevice.b(new ab("RenderingControl"));
            // A null service stops the call here with an exception naming the action, so nothing
            // is handed to upnpService.
            if (localService == null)
            {
                Exception localException = new Exception("GetControlDeviceInfo Error");
                if (paramResultCallback != null) {
                    paramResultCallback.onFailure(localException);
                }
                return;
            }
            GetControlDeviceInfoCallback localCallback = new GetControlDeviceInfoCallback(localService, paramResultCallback);
            WAApplication.instance.upnpService.b().a(localCallback);
            return;
        }
        catch (Exception localException)
        {
            // Both failure paths in this method tolerate a null callback.
            if (paramResultCallback != null) {
                paramResultCallback.onFailure(localException);
            }
        }
    }

    /**
     * paramInt is passed to SetChannelCallback and on to superclass b unchanged; no range check is
     * made here.
     */
    public static void setChannel(int paramInt, Device paramDevice, ResultCallback paramResultCallback)
    {
        try
        {
            Service localService = paramDevice.b(new ab("RenderingControl"));
            if (localService == null)
            {
                paramResultCallback.onFailure(new Exception("SetChannel Error"));
                return;
            }
            SetChannelCallback localCallback = new SetChannelCallback(localService, paramInt, paramResultCallback);
            WAApplication.instance.upnpService.b().a(localCallback);
            return;
        }
        catch (Exception localException)
        {
            paramResultCallback.onFailure(localException);
        }
    }

    /**
     * paramLong is passed unchanged through SetVolumeCallback to superclass c; no range check is
     * made here.
     */
    public static void setVolume(long paramLong, Device paramDevice, ResultCallback paramResultCallback)
    {
        try
        {
            Service localService = paramDevice.b(new ab("RenderingControl"));
            if (localService == null)
            {
                paramResultCallback.onFailure(new Exception("SetVolume Error"));
                return;
            }
            SetVolumeCallback localCallback = new SetVolumeCallback(localService, paramLong, paramResultCallback);
            WAApplication.instance.upnpService.b().a(localCallback);
            return;
        }
        catch (Exception localException)
        {
            paramResultCallback.onFailure(localException);
        }
    }
}
