/*
 * Binds the application to AndroidUpnpServiceImpl and keeps the service, the RegistryListener to
 * give it, and a bound flag. bind only starts the binding. UpnpServiceConnection sets the service
 * and the flag later, so search does nothing and the getters return null until then. unbind passes
 * the listener to b() of the service's a(), unbinds, and clears the service here and on
 * WAApplication.
 */
package com.galsaza.upnp;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.galsaza.app.WAApplication;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

public final class UpnpSearcher
{
    Application application;
	private ServiceConnection connection = new UpnpServiceConnection(this);
    AndroidUpnpService upnpService;
    RegistryListener listener;

    boolean bound;

    public UpnpSearcher(Application context)
    {
    	bound = false;
        application = context;
    }

    /**
     * Set this before bind: on connect, the connection passes whichever listener is set at that
     * moment to the service.
     */
    public final void setListener(RegistryListener registrylistener)
    {
        listener = registrylistener;
    }

    public final boolean bind()
    {
        AndroidUpnpServiceImpl.a();
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed. The return
        // value only says whether the binding was started.
        return application.bindService(new Intent(application, AndroidUpnpServiceImpl.class), connection, 1);
    }

    public final void search()
    {
        if(upnpService != null)
            upnpService.b().c();
    }

    @Deprecated
    public final ControlPoint getControlPoint()
    {
        if(upnpService != null)
            return upnpService.b();
        else
            return null;
    }

    @Deprecated
    public final Registry getRegistry()
    {
        if(upnpService != null)
            return upnpService.a();
        else
            return null;
    }

    public final void unbind()
    {
        if(bound && connection != null)
        {
            if(upnpService != null && listener != null)
                upnpService.a().b(listener);
            application.unbindService(connection);
            bound = false;
            upnpService = null;
            WAApplication.instance.upnpService = null;
        }
        Log.d("UpnpLog", "<<stopUpnpSearch has executed.");
    }


}
