/*
 * Lets an action run with a ResultCallback whose hooks do nothing, so a failed call leaves no
 * trace and raises nothing here.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

/**
 * A callback that ignores both the result and the failure. The owner is kept but never read.
 */
final class PauseCallback implements ResultCallback
{

	@Override
	public final void onFailure(Throwable throwable)
	{
	}

	@Override
	public final void onSuccess(Map map)
	{
	}
	final PlayQueueManager owner;
	PauseCallback(PlayQueueManager playqueuemanager)
	{
        super();
        owner = playqueuemanager;
    }
}
