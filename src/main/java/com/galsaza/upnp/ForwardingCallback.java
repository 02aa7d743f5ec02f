/*
 * Chains two steps: when the operation it is attached to succeeds, it calls loader.saveKeyList
 * with the stored names and the same listener, so success for the listener comes from that save.
 * Failure prints the trace and is forwarded as is.
 */
package com.galsaza.upnp;

import java.util.List;
import java.util.Map;

import com.galsaza.upnp.callback.ResultCallback;

final class ForwardingCallback implements ResultCallback
{
    final PlayQueueManager loader;
    final List names;
    final ResultCallback listener;

    ForwardingCallback(PlayQueueManager paramPlayQueueManager, List paramList, ResultCallback paramResultCallback)
    {
        this.loader = paramPlayQueueManager;
        this.names = paramList;
        this.listener = paramResultCallback;
    }

    public final void onFailure (Throwable paramThrowable)
    {
        // The trace is printed even when no listener was given.
        paramThrowable.printStackTrace();
        if (this.listener != null)
            this.listener.onFailure(paramThrowable);
    }

    public final void onSuccess (Map paramMap)
    {
        // The map from this step is not passed on; only names and listener go to saveKeyList.
        this.loader.saveKeyList(this.names, this.listener);
    }
}
