/*
 * Wraps an ActionResultCallback around a call on a UPnP Service. The single-argument a override
 * passes its invocation to onSuccess. The three-argument override, which also gets a response and
 * a message string, calls onFailure, and only when a callback was given.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.a.b.b;

final class EventSubscriptionCallback extends b
{
	final PlayQueueManager owner;
	final ActionResultCallback callback;
	EventSubscriptionCallback(PlayQueueManager playqueuemanager, Service service, String s, String s1, ActionResultCallback actionresultcallback)
	{
        super(service, s, s1);
        owner = playqueuemanager;
        callback = actionresultcallback;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d invocation)
    {
        callback.onSuccess(invocation);
    }

    @Override
    public final void a(org.teleal.cling.model.a.d invocation, org.teleal.cling.model.c.l response, String s)
    {
        if(callback != null)
        {
            new Exception(s);
            callback.onFailure();
        }
    }
}
