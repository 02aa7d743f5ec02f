/*
 * Not the slider interface of the same name in the volume package; this one is a ResultCallback
 * whose two hooks do nothing.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

/**
 * Discards every result and failure. It holds its owner without using it.
 */
final class VolumeCallback implements ResultCallback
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
	VolumeCallback(PlayQueueManager playqueuemanager)
	{
        super();
        owner = playqueuemanager;
    }
}
