/*
 * Wraps a VoidCallback around a call on a UPnP Service. The single-argument a override calls
 * onFailure. The three-argument override, which also receives a response and a message string,
 * calls onDone, and only when a callback was given.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;

final class ActionSubscriptionCallback extends org.teleal.cling.support.c.a.a.b.a_2
{
	final PlayQueueManager owner;
	final VoidCallback callback;
	ActionSubscriptionCallback(PlayQueueManager playqueuemanager, Service service, String s, String s1, VoidCallback voidcallback)
	{
        super(service, s, s1);
        owner = playqueuemanager;
        callback = voidcallback;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d invocation)
    {
        callback.onFailure();
    }

    @Override
    public final void a(org.teleal.cling.model.a.d invocation, org.teleal.cling.model.c.l response, String s)
    {
        if(callback != null)
        {
            new Exception(s);
            callback.onDone();
        }
    }
}
