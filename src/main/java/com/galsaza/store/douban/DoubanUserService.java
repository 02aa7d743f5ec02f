/*
 * Fetches the active speaker's queue list through PlayQueueManager.browseQueue and posts the
 * outcome to a FavoritesResponseHandler on the main looper.
 */
package com.galsaza.store.douban;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.ContentListCallback;
import com.galsaza.upnp.PlayQueueManager;

import org.teleal.cling.support.c.a.a.d.e;

/** Reads the speaker's queue list (its Douban entries are the signed-in user's channels). */
public final class DoubanUserService {
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void fetchUser(final FavoritesResponseHandler handler) {
        PlayQueueManager source = WAApplication.instance.getSource();
        // With no active speaker, the failure comes at once on the caller's thread, without being
        // posted.
        if (source == null) {
            handler.onLoginFailed();
            return;
        }
        source.browseQueue(new ContentListCallback() {
            @Override
            public void onSuccess(final e queues) {
                // Posted to the main looper so the handler always runs on the main thread, for
                // success and failure alike.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onLoginSuccess(queues);
                    }
                });
            }

            @Override
            public void onFailure() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onLoginFailed();
                    }
                });
            }
        });
    }
}
