/*
 * Completion handler for the queue reload that CurrentQueueCallback starts. Success clears
 * WAApplication's wifiConnected flag, which blocks further reloads until the flag is set again,
 * and failure is ignored.
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class QueueReplaceCallback implements ResultCallback {

    final CurrentQueueCallback owner;

    QueueReplaceCallback(CurrentQueueCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable ex) {
    }

    @Override
    public final void onSuccess(Map responseMap) {
        WAApplication.instance.wifiConnected = false;
    }
}
