/*
 * Runs a "BrowseQueue" action with QueueName "CurrentQueue" on the given service and routes both
 * overrides to one ErrorAwareListener: the parsed queue goes to onResult, any exception or error
 * message to onError.
 */
package com.galsaza.upnp;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

/**
 * Browses the device's "CurrentQueue" and hands the parsed queue to listener's onResult; a failed
 * action or an unreadable answer goes to onError with its cause.
 */
final class BrowseQueueErrorAction extends ActionCallback
{
    final PlayQueueManager owner;
    final ErrorAwareListener listener;

    BrowseQueueErrorAction(PlayQueueManager paramPlayQueueManager, Service paramService, ErrorAwareListener paramErrorAwareListener)
    {
        super(new org.teleal.cling.model.a.d(paramService, "BrowseQueue"));
        this.actionInvocation.setInput("QueueName", "CurrentQueue");
        this.owner = paramPlayQueueManager;
        this.listener = paramErrorAwareListener;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd)
    {
        try {
            Object context = paramd.a("QueueContext");
            // A missing QueueContext value is parsed as an empty string instead of passing null
            // on.
            org.teleal.cling.support.c.a.a.a.c queue = org.teleal.cling.support.c.a.a.a.c.a(context == null ? "" : context.toString());
            this.listener.onResult(queue);
        } catch (Exception e) {
            this.listener.onError(e);
        }
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd, org.teleal.cling.model.c.l paraml, String paramString)
    {
        // Only the message string is kept; it becomes the message of a new Exception.
        this.listener.onError(new Exception(paramString));
    }
}
