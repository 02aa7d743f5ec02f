/*
 * On success, sets elapsed time to zero in the owner's device play status when a device config
 * exists, then calls PlayQueueManager.markTrackStart. onFailure does nothing.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class SeekResetCallback implements ResultCallback {
	final PlayQueueManager owner;
	SeekResetCallback(PlayQueueManager playqueuemanager)
	{
        super();
        owner = playqueuemanager;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
    }

    @Override
    public final void onSuccess(Map map)
    {
        if(owner.deviceConfig != null)
            owner.deviceConfig.playStatus.setElapsed(0L);
        PlayQueueManager.markTrackStart();
    }
}
