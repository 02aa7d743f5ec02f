/*
 * Gives callers a do-nothing ResultCallback: neither hook reads its argument, so a result or
 * failure from the action has no effect anywhere.
 */
package com.galsaza.upnp;

import java.util.Map;

import com.galsaza.upnp.callback.ResultCallback;

/**
 * Callback for calls whose outcome is ignored: success and failure are both dropped.
 */
final class SeekCallback
        implements ResultCallback
{
    final PlayQueueManager loader;

    SeekCallback(PlayQueueManager paramPlayQueueManager)
    {
        this.loader = paramPlayQueueManager;
    }

    public final void onFailure(Throwable paramThrowable)
    {
    }

    public final void onSuccess(Map paramMap)
    {
    }
}
