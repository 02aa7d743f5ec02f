/*
 * Runs a pause action for a download with one string argument and only logs the outcome; no
 * listener is told of success or failure.
 */
package com.galsaza.upnp;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

final class PauseDownloadAction extends org.teleal.cling.support.c.a.c.l
{
    final PlayQueueManager owner;

    @Override
    public final void a(org.teleal.cling.model.a.d paramd)
    {
        super.a(paramd);
        Log.i("PauseDownloadTask", "PauseDownloadTask Action Success");
    }

    PauseDownloadAction(PlayQueueManager paramPlayQueueManager, Service paramService, String paramString)
    {
        // The string goes to the superclass with the service.
        super(paramService, paramString);
        this.owner = paramPlayQueueManager;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd, org.teleal.cling.model.c.l paraml, String paramString)
    {
        // The superclass receives the failure details; this override adds only a log line.
        super.a(paramd, paraml, paramString);
        Log.i("PauseDownloadTask", "PauseDownloadTask Action Failed");
    }
}
