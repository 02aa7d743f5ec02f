/*
 * Runs a delete action for a download, taking one string and one int, and reports to a
 * DownloadTaskListener. Success logs and forwards the result object to onResult. Failure logs and
 * calls onError without the failure details.
 */
package com.galsaza.upnp;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

final class DeleteDownloadAction extends org.teleal.cling.support.c.a.c.c
{
    final PlayQueueManager owner;
    final DownloadTaskListener callback;

    @Override
    public final void a(org.teleal.cling.model.a.d paramd)
    {
        // The superclass sees the result first; the listener then gets the same object.
        super.a(paramd);
        Log.i("DeleteDownloadTask", "DeleteDownloadTask Action Success");
        this.callback.onResult(paramd);
    }

    /**
     * The string and int go to the superclass unchanged; the listener must be non-null because
     * both outcomes call it.
     */
    DeleteDownloadAction(PlayQueueManager paramPlayQueueManager, Service paramService, String paramString, int paramInt, DownloadTaskListener paramDownloadTaskListener)
    {
        super(paramService, paramString, paramInt);
        this.owner = paramPlayQueueManager;
        this.callback = paramDownloadTaskListener;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd, org.teleal.cling.model.c.l paraml, String paramString)
    {
        // Only onError() reaches the listener, so the l and message arguments stay inside this
        // method.
        super.a(paramd, paraml, paramString);
        Log.i("DeleteDownloadTask", "DeleteDownloadTask Action Failed");
        DownloadTaskListener localDownloadTaskListener = this.callback;
        new Throwable("DeleteDownloadTask Failed.");
        localDownloadTaskListener.onError();
    }
}
