/*
 * Adds no behavior of its own; all handling comes from DelegatingCallback, given the owning
 * PlayQueueManager and the listener.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

/**
 * Hands the action's outcome unchanged to listener, which may be null.
 */
final class DeviceInfoCallback extends DelegatingCallback
{
    DeviceInfoCallback(PlayQueueManager paramPlayQueueManager, ResultCallback paramResultCallback)
    {
        super(paramPlayQueueManager, paramResultCallback);
    }
}
