/*
 * Handles the result of a call on a UPnP Service. On success the object's string form is passed to
 * a new h, and the value of its a(), cast to d.c, goes to the ContentCallback. The three-argument
 * a override, which carries a message string, calls onFailure instead. Both paths skip the
 * callback when it is null.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;

final class ParsedActionCallback extends org.teleal.cling.support.c.a.a.e
{
	final PlayQueueManager owner;
	final ContentCallback callback;
	ParsedActionCallback(PlayQueueManager playqueuemanager, Service service, ContentCallback contentcallback)
	{
        super(service);
        owner = playqueuemanager;
        callback = contentcallback;
    }

    @Override
    public final void a(Object obj)
    {
        String str = obj.toString();
        org.teleal.cling.support.c.a.a.h parser = new org.teleal.cling.support.c.a.a.h(str);
        org.teleal.cling.support.c.a.a.d.c result = (org.teleal.cling.support.c.a.a.d.c)parser.a();
        if(callback != null)
            callback.onSuccess(result);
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
