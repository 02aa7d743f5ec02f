/*
 * Timer task that moves the owner's play position forward by one on each run. It does so only when
 * the owner is not stopped, the launch count is 1, the owner's uuid equals the application's
 * pendingMessage, the state is PLAYING, and the position is still below the duration.
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayStatus;

import java.util.TimerTask;

final class PlaybackProgressTask extends TimerTask
{

	@Override
	public final void run()
	{
	    if(owner.stopped)
	        return;
	    if(WAApplication.launchCount == 1 && owner.deviceConfig.uuid.equals(WAApplication.instance.pendingMessage))
	    {
	        PlayStatus playStatus = owner.deviceConfig.playStatus;
	        if(playStatus.getPosition() < playStatus.getDuration() && playStatus.getState().equals("PLAYING"))
	            playStatus.setPosition(1L + playStatus.getPosition());
	    }
    }
	final PlayQueueManager owner;
	PlaybackProgressTask(PlayQueueManager playqueuemanager)
	{
        super();
        owner = playqueuemanager;
    }
}
