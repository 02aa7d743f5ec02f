/*
 * Fits callers that need a non-null ResultCallback but have no use for the answer: both hooks are
 * empty and return at once.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

/**
 * Callback for a call whose outcome is ignored: success and failure are both dropped.
 */
final class LoopModeCallback implements ResultCallback
{
    final PlayQueueManager owner;

    LoopModeCallback(PlayQueueManager paramPlayQueueManager)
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
