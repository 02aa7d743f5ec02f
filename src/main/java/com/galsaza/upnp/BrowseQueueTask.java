/*
 * Keeps the PlayQueueManager passed to its constructor; both ResultCallback methods have empty
 * bodies, so no result map or error is ever read.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

/**
 * Does nothing on success or failure; used where a callback is needed but its outcome does not
 * matter.
 */
final class BrowseQueueTask implements ResultCallback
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
	BrowseQueueTask(PlayQueueManager playqueuemanager)
	{
        super();
        owner = playqueuemanager;
    }
}
