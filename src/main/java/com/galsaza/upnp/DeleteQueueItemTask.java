/*
 * Relays an action's outcome to an optional listener: success gets the same map object and failure
 * the same throwable, with nothing added or kept.
 */
package com.galsaza.upnp;

import java.util.Map;

import com.galsaza.upnp.callback.ResultCallback;

/**
 * Passes both outcomes straight to listener, which may be null; the loader is held but not used
 * here.
 */
final class DeleteQueueItemTask implements ResultCallback
{
    final PlayQueueManager loader;
    final ResultCallback listener;

    DeleteQueueItemTask(PlayQueueManager paramPlayQueueManager, ResultCallback paramResultCallback)
    {
        this.loader = paramPlayQueueManager;
        this.listener = paramResultCallback;
    }

    public final void onFailure(Throwable paramThrowable)
    {
        if (this.listener != null)
            this.listener.onFailure(paramThrowable);
    }

    public final void onSuccess(Map paramMap)
    {
        // The map is passed on as the same reference, null included.
        if (this.listener != null)
            this.listener.onSuccess(paramMap);
    }
}
