/*
 * Runs a two-step Douban login through the active PlayQueueManager. queryMediaItems sends the
 * name, password, device language and "Douban"; only if that succeeds does browseDoubanQueue read
 * the account. Both steps report into one wrapper that moves every result onto the main looper.
 */
package com.galsaza.store.douban;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.BrowseTaskListener;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.callback.ResultCallback;

import org.teleal.cling.support.c.a.a.d.b;

import java.util.Locale;
import java.util.Map;

/**
 * Logs the active speaker in to Douban FM (UserLogin, provider "Douban"), then reads the account the
 * speaker reports in its Douban queue; the listener hears of it on the main thread.
 */
public final class DoubanLoginService {
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void login(String name, String password, final BrowseTaskListener listener) {
        final PlayQueueManager source = WAApplication.instance.getSource();
        // With no active speaker, the error comes synchronously on the caller's thread instead of
        // being posted.
        if (source == null) {
            listener.onError();
            return;
        }
        // A wrapper so the caller's listener always runs on the main thread, whichever thread the
        // source answers on.
        final BrowseTaskListener onMain = new BrowseTaskListener() {
            @Override
            public void onResult(final b user) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(user);
                    }
                });
            }

            @Override
            public void onError() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }
        };
        // The language sent is the default locale's language code, such as "en".
        source.queryMediaItems(name, password, Locale.getDefault().getLanguage(), "Douban", new ResultCallback() {
            @SuppressWarnings("rawtypes")
            @Override
            public void onSuccess(Map result) {
                // The login answer's map is not read: success only starts the queue read, whose
                // result or error goes to the wrapper.
                source.browseDoubanQueue(onMain);
            }

            @Override
            public void onFailure(Throwable throwable) {
                onMain.onError();
            }
        });
    }
}
