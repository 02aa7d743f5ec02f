/*
 * Turns a raw output map into a parsed queue for an ErrorAwareListener, sending parse errors the
 * same way as action failures.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

/**
 * Parses the browsed USB-disk queue (its QueueContext output) and hands it to listener's onResult;
 * a failure or an unreadable context goes to onError.
 */
final class PlayQueueCallback implements ResultCallback
{
    final PlayQueueManager owner;
    final ErrorAwareListener listener;

    PlayQueueCallback(PlayQueueManager paramPlayQueueManager, ErrorAwareListener paramErrorAwareListener)
    {
        this.owner = paramPlayQueueManager;
        this.listener = paramErrorAwareListener;
    }

    public final void onFailure(Throwable paramThrowable)
    {
        if (this.listener != null)
            this.listener.onError(paramThrowable);
    }

    public final void onSuccess(Map paramMap)
    {
        try {
            Object context = paramMap.get("QueueContext");
            // A missing QueueContext is parsed as the empty string rather than skipped, so the
            // parser's handling of empty input decides the outcome.
            org.teleal.cling.support.c.a.a.a.c queue = org.teleal.cling.support.c.a.a.a.c.a(context == null ? "" : context.toString());
            if (this.listener != null)
                this.listener.onResult(queue);
        } catch (Exception e) {
            // This also catches exceptions thrown by onResult itself, so a listener can see
            // onError after its own onResult.
            onFailure(e);
        }
    }
}
