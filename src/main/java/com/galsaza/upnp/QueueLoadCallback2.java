/*
 * Used by DlnaQueueHelper.fetchDeviceQueue. It parses the text of the QueueContext entry with c.a
 * into a preset list for a QueueListCallback. A missing entry or any exception while parsing is
 * printed and reported as failure, and a null callback makes both paths do nothing.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.support.c.a.b.c;

final class QueueLoadCallback2 implements ResultCallback {

    final QueueListCallback callback;

    QueueLoadCallback2(QueueListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable ex) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public final void onSuccess(Map responseMap) {
        if (callback != null) {
            try {
                String queueContext = responseMap.get("QueueContext").toString();
                callback.onSuccess(c.a(queueContext));
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }
}
