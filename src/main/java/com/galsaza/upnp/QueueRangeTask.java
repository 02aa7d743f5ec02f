/*
 * Declares nothing beyond a constructor, so its behavior is exactly DelegatingCallback's for the
 * given PlayQueueManager and listener.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

/**
 * Hands the action's outcome unchanged to listener, which may be null.
 */
final class QueueRangeTask extends DelegatingCallback
{
    QueueRangeTask(PlayQueueManager paramPlayQueueManager, ResultCallback paramResultCallback)
    {
        super(paramPlayQueueManager, paramResultCallback);
    }
}
