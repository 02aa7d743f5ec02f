/*
 * On success, zeroes the elapsed time in the owner's device play status when the owner has a
 * device config, then calls PlayQueueManager.markTrackStart. Failures are ignored.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class PlayResetCallback implements ResultCallback {
	final PlayQueueManager owner;
	PlayResetCallback(PlayQueueManager playqueuemanager)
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
