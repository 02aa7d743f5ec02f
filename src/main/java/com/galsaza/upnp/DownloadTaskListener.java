package com.galsaza.upnp;

/**
 * Receives the d of a finished action through onResult, or a bare onError call.
 */
public abstract interface DownloadTaskListener
{
    public abstract void onResult(org.teleal.cling.model.a.d paramd);

    public abstract void onError();
}
