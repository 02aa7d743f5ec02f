/*
 * Runs a media delete action built from four strings and reports to a DownloadTaskListener.
 * Success logs and forwards the result object to onResult. Failure logs and calls onError with no
 * details.
 */
package com.galsaza.upnp;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

final class DeleteMediaAction extends org.teleal.cling.support.c.a.c.d
{
    final PlayQueueManager owner;
    final DownloadTaskListener callback;

    @Override
    public final void a(org.teleal.cling.model.a.d paramd)
    {
        // The superclass processes the result before the listener is called with it.
        super.a(paramd);
        Log.i("DeleteMedia", "DeleteMedia Action Success");
        this.callback.onResult(paramd);
    }

    /**
     * The four strings go to the superclass in the same order they arrive; the listener must be
     * non-null because both outcomes call it without a check.
     */
    DeleteMediaAction(PlayQueueManager paramPlayQueueManager, Service paramService, String paramString1, String paramString2, String paramString3, String paramString4, DownloadTaskListener paramDownloadTaskListener)
    {
        super(paramService, paramString1, paramString2, paramString3, paramString4);
        this.owner = paramPlayQueueManager;
        this.callback = paramDownloadTaskListener;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd, org.teleal.cling.model.c.l paraml, String paramString)
    {
        // The superclass handles l and the message; the listener only hears onError().
        super.a(paramd, paraml, paramString);
        Log.i("DeleteMedia", "DeleteMedia Action Failed");
        DownloadTaskListener localDownloadTaskListener = this.callback;
        new Throwable("DeleteMedia Failed.");
        localDownloadTaskListener.onError();
    }
}
