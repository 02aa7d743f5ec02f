/*
 * On success, sets both duration and elapsed time to zero in the owner's device play status when
 * the owner has a device config, then calls PlayQueueManager.markTrackStart. Failures are ignored.
 */
package com.galsaza.upnp;

import java.util.Map;

final class ResetProgressCallback implements com.galsaza.upnp.callback.ResultCallback {
	final PlayQueueManager owner;
	ResetProgressCallback(PlayQueueManager playqueuemanager)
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
        {
            owner.deviceConfig.playStatus.setDuration(0L);
            owner.deviceConfig.playStatus.setElapsed(0L);
        }
        PlayQueueManager.markTrackStart();
    }
}
