/*
 * Last link of the queue load: on success it saves the parent's items with the parent's listener,
 * and on failure it prints the trace and forwards it to that listener if present.
 */
package com.galsaza.upnp;

import java.util.Map;

import com.galsaza.upnp.callback.ResultCallback;

final class QueueLoadForwarder implements ResultCallback
{
    final QueueLoadCallback parent;

    @Override
    public final void onSuccess (Map result)
    {

        // The browse result map is not used; only the parent's items and listener matter.
        parent.loader.saveKeyList(parent.items, parent.listener);

    }

    QueueLoadForwarder (QueueLoadCallback paramQueueLoadCallback)
    {
        this.parent = paramQueueLoadCallback;
    }

    @Override
    public final void onFailure (Throwable paramThrowable)
    {
        paramThrowable.printStackTrace();
        if (parent.listener != null)
            parent.listener.onFailure(paramThrowable);
    }
}
