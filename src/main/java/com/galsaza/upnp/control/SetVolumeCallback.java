/*
 * Ties superclass c, built from a Service and a long, to a ResultCallback for
 * RenderingControlCommands.setVolume; its failure override gets only a message.
 */
package com.galsaza.upnp.control;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.d.a.c;

final class SetVolumeCallback
        extends c
{
    final ResultCallback listener;

    SetVolumeCallback(Service paramService, long paramLong, ResultCallback paramResultCallback)
    {
        super(paramService, paramLong);
        this.listener = paramResultCallback;
    }

    @Override
    public final void a(d paramServiceAction)
    {
        // The result map is handed on as is.
        Map localMap = paramServiceAction.b();
        if (this.listener != null) {
            this.listener.onSuccess(localMap);
        }
    }

    @Override
    public final void a(String paramString)
    {
        // With no response object available, null takes its place in the call to ErrorNotifier.
        ErrorNotifier.notifyFailure(null, paramString, this.listener);
    }
}
