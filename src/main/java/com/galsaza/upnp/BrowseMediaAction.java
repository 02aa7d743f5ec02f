/*
 * Runs a media browse action built from four strings and an int. The outcome goes to a
 * DownloadTaskListener: success logs and forwards the result object to onResult, and failure logs
 * and calls onError.
 */
package com.galsaza.upnp;

import android.util.Log;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.c.b;

final class BrowseMediaAction extends b
{
    final PlayQueueManager owner;
    final DownloadTaskListener callback;

    @Override
    public final void a(org.teleal.cling.model.a.d paramd)
    {
        // The superclass handles the result before the listener sees it, so the listener gets the
        // object after that processing.
        super.a(paramd);
        Log.i("BrowseMedia", "BrowseMedia Action Success");
        this.callback.onResult(paramd);
    }

    /**
     * All four strings and the int go unchanged to the superclass; the listener must be non-null
     * because both outcomes dereference it.
     */
    BrowseMediaAction(PlayQueueManager paramPlayQueueManager,
            Service paramService, String paramString1,
            String paramString2, String paramString3,
            String paramString4, int paramInt,
            DownloadTaskListener paramDownloadTaskListener)
    {
        super(paramService, paramString1, paramString2, paramString3, paramString4, paramInt);
        this.owner = paramPlayQueueManager;
        this.callback = paramDownloadTaskListener;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd, org.teleal.cling.model.c.l paraml, String paramString)
    {
        // Failure reaches the listener only as onError(), so neither l nor the message string is
        // passed on.
        super.a(paramd, paraml, paramString);
        Log.i("BrowseMedia", "BrowseMedia Action Failed");
        DownloadTaskListener localDownloadTaskListener = this.callback;
        new Throwable("BrowseMedia failed.");
        localDownloadTaskListener.onError();
    }
}
