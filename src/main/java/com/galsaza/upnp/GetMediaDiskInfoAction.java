/*
 * Runs an action that asks a service for media disk info and reports to a DownloadTaskListener.
 * Success logs and forwards the result object to onResult. Failure logs and calls onError with no
 * details.
 */
package com.galsaza.upnp;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

final class GetMediaDiskInfoAction extends org.teleal.cling.support.c.a.c.e
{
    final PlayQueueManager owner;
    final DownloadTaskListener callback;

    @Override
    public final void a(org.teleal.cling.model.a.d paramd)
    {
        // The superclass handles the result first, then the listener receives the same object.
        super.a(paramd);
        Log.i("GetMediaDiskInfo", "GetMediaDiskInfo Action Success");
        this.callback.onResult(paramd);
    }

    GetMediaDiskInfoAction(PlayQueueManager paramPlayQueueManager, Service paramService, DownloadTaskListener paramDownloadTaskListener)
    {
        // Only the service is needed to build the action; the listener must be non-null because
        // both outcomes call it.
        super(paramService);
        this.owner = paramPlayQueueManager;
        this.callback = paramDownloadTaskListener;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd, org.teleal.cling.model.c.l paraml, String paramString)
    {
        // The listener is told of failure only through onError(), without l or the message.
        super.a(paramd, paraml, paramString);
        Log.i("GetMediaDiskInfo", "GetMediaDiskInfo Action Failed");
        DownloadTaskListener localDownloadTaskListener = this.callback;
        new Throwable("GetMediaDiskInfo failed.");
        localDownloadTaskListener.onError();
    }
}
