/*
 * Asks the active speaker's PlayQueueManager to browse its queues and posts the result to a
 * PandoraLoadCallback. Every outcome, including a missing speaker, reaches the callback through
 * the main-looper handler. The callback therefore always runs on the UI thread and never before
 * load returns.
 */
package com.galsaza.store.pandora;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.ContentListCallback;
import com.galsaza.upnp.PlayQueueManager;

import org.teleal.cling.support.c.a.a.d.e;

/** Reads the speaker's queue list (its Pandora entries are the signed-in account's stations). */
public final class PandoraService {
    /**
     * One handler per instance; it only re-posts answers onto the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void load(final PandoraLoadCallback callback) {
        PlayQueueManager source = WAApplication.instance.getSource();
        if (source == null) {
            // Posted rather than called directly so the missing-speaker case reaches the caller at
            // the same time and on the same thread as a real answer.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError();
                }
            });
            return;
        }
        // The whole queue list is handed over as received; choosing its Pandora entries is left to
        // the callback.
        source.browseQueue(new ContentListCallback() {
            @Override
            public void onSuccess(final e queues) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(queues);
                    }
                });
            }

            @Override
            public void onFailure() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError();
                    }
                });
            }
        });
    }
}
