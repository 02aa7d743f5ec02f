/*
 * Serves callers that fire an action without waiting on it: both hooks return immediately, so
 * neither a result nor an error reaches anyone else.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

/**
 * Callback for a call whose outcome is ignored: success and failure are both dropped.
 */
final class CurrentQueueTask implements ResultCallback
{
    final PlayQueueManager owner;

    CurrentQueueTask(PlayQueueManager paramPlayQueueManager)
    {
        this.owner = paramPlayQueueManager;
    }

    public final void onFailure(Throwable paramThrowable)
    {
    }

    public final void onSuccess(Map paramMap)
    {
    }
}
