/*
 * Android ServiceConnection for UpnpSearcher. On connect it stores the binder as the
 * AndroidUpnpService in both the searcher and WAApplication, and passes the searcher's listener to
 * a().a(). It then calls b().c() as search does and marks the searcher bound. On disconnect it
 * passes the listener to a().b() as unbind does, drops the service and clears bound.
 */
package com.galsaza.upnp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.galsaza.app.WAApplication;

import org.teleal.cling.android.AndroidUpnpService;

final class UpnpServiceConnection implements ServiceConnection
{
    final UpnpSearcher searcher;
    UpnpServiceConnection(UpnpSearcher upnpsearcher)
    {
        super();
        searcher = upnpsearcher;
    }

	@Override
	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
	    searcher.upnpService = (AndroidUpnpService)ibinder;
	    WAApplication.instance.upnpService = searcher.upnpService;
	    searcher.upnpService.a().a(searcher.listener);
	    searcher.upnpService.b().c();
	    searcher.bound = true;
	    Log.d("UpnpLog", "<<initUpnpSearch On Service Creating  Ssuccess...");
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentname)
	{
		if(searcher.upnpService != null && searcher.listener != null)
			searcher.upnpService.a().b(searcher.listener);
		searcher.upnpService = null;
		searcher.bound = false;
		Log.d("UpnpLog", "<<initUpnpSearch On Service Disconnected Success...");
    }
}
