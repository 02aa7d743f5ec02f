/*
 * Forwards each ResultCallback outcome to a delegate given at construction: failure with its
 * Throwable, success with its result map. A null delegate makes both outcomes no-ops, so callers
 * may pass null when they need no result.
 */
package com.galsaza.upnp;

import java.util.Map;

final class ChainedCallback implements com.galsaza.upnp.callback.ResultCallback {
	final PlayQueueManager owner;
	final com.galsaza.upnp.callback.ResultCallback delegate;

	ChainedCallback(PlayQueueManager playqueuemanager, com.galsaza.upnp.callback.ResultCallback delegateCallback)
    {
        super();

        owner = playqueuemanager;
        delegate = delegateCallback;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        if(delegate != null)
            delegate.onFailure(throwable);
    }

    @Override
    public final void onSuccess(Map map)
    {
        if(delegate != null)
            delegate.onSuccess(map);
    }
}
