/*
 * Turns the base action's answer into a typed result for a BrowseTaskListener, parsing on the
 * calling thread inside the success hook.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.a.d.b;
import org.teleal.cling.support.c.a.a.d_2;

/**
 * Parses the browse result and passes it to the listener's onResult; on error it calls onError.
 */
final class DoubanQueueBrowseAction extends d_2
{
	final PlayQueueManager owner;
	final BrowseTaskListener callback;
	DoubanQueueBrowseAction(PlayQueueManager playqueuemanager, Service service, BrowseTaskListener browsetasklistener)
	{
        super(service);
        owner = playqueuemanager;
        callback = browsetasklistener;
    }

    @Override
    public final void a(Object obj)
    {
        // With no listener the result is not parsed at all.
        if(callback != null)
        {
            BrowseTaskListener browsetasklistener = callback;
            // The answer is read through toString(), so obj must be non-null whenever a listener
            // is set.
            String s = obj.toString();
            org.teleal.cling.support.c.a.a.g parser = new org.teleal.cling.support.c.a.a.g(s);
            // The cast assumes the parser yields a b; any other type throws ClassCastException out
            // of this hook before the listener is called.
            b result = (b)parser.a();
            browsetasklistener.onResult(result);
        }
    }

    @Override
    public final void a(org.teleal.cling.model.a.d invocation, org.teleal.cling.model.c.l response, String s)
    {
        // The error text s is not passed to the listener; it only learns that the browse failed.
        if(callback != null)
        {
            new Exception(s);
            callback.onError();
        }
    }
}
