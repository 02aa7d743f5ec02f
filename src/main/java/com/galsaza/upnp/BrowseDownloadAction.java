/*
 * Runs a browse action against a service with one string argument and reports the outcome to a
 * DownloadTaskListener. a(d) logs success and passes the result object to onResult. a(d, l,
 * String) logs failure and calls onError without the message.
 */
package com.galsaza.upnp;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

final class BrowseDownloadAction extends org.teleal.cling.support.c.a.c.a_2
{
    final PlayQueueManager owner;
    final DownloadTaskListener callback;

    @Override
    public final void a(org.teleal.cling.model.a.d paramd)
    {
        // The superclass handles the result first, then the callback receives the same object.
        super.a(paramd);
        Log.i("BrowseDownloadTask", "BrowseDownloadTask Success");
        this.callback.onResult(paramd);
    }

    /**
     * The string goes to the superclass with the service; the listener must be non-null, since
     * both outcomes call it directly.
     */
    BrowseDownloadAction(PlayQueueManager paramPlayQueueManager, Service paramService, String paramString,DownloadTaskListener downloadTaskListener)
    {
        super(paramService, paramString);
        this.owner = paramPlayQueueManager;
        callback = downloadTaskListener;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd, org.teleal.cling.model.c.l paraml, String paramString)
    {
        super.a(paramd, paraml, paramString);
        Log.i("BrowseDownloadTask", "BrowseDownloadTask Failed");
        DownloadTaskListener localDownloadTaskListener = this.callback;
        new Exception(paramString);
        localDownloadTaskListener.onError();
    }
}
