/*
 * Passes the service and queue context to its base class; its override first runs the base class's
 * version with the same argument, then calls playSongAt on the owning PlayQueueManager with title
 * and after.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;

/**
 * Creates a queue from the given PlayList context, then plays the queue title from the one-based
 * index after. A failure is dropped.
 */
final class CreateQueueAction extends org.teleal.cling.support.c.a.e_2
{
    final PlayQueueManager owner;
    final String title;
    final int after;

    CreateQueueAction(PlayQueueManager paramPlayQueueManager, Service paramService, String queueContext, String title, int after)
    {
        super(paramService, queueContext);
        this.owner = paramPlayQueueManager;
        this.title = title;
        this.after = after;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd)
    {
        // Keeping super first means playSongAt is called only after the base logic has returned
        // without throwing.
        super.a(paramd);
        this.owner.playSongAt(this.title, this.after);
    }
}
