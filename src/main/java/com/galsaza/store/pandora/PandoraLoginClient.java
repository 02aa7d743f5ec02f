/*
 * Sends a Pandora sign-in through the active speaker's PlayQueueManager. On the speaker's success
 * the credentials go to PandoraPrefs, then the callback runs; both happen in one main-thread
 * runnable, so PandoraPrefs.isLoggedIn is already true when onLoginSuccess runs. The agent is
 * never sent to the speaker and is only stored.
 */
package com.galsaza.store.pandora;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Locale;
import java.util.Map;

/**
 * Signs the active speaker in to Pandora (UserLogin, provider "Pandora"); on success the account is
 * kept in PandoraPrefs. The agent ("host:port" of a proxy, or "") is kept with it.
 */
public final class PandoraLoginClient {
    /**
     * Every answer from queryMediaItems is posted through this main-looper handler, because the
     * speaker's callback thread is not the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void login(final String name, final String password, final String agent, final PandoraLoginCallback callback) {
        PlayQueueManager source = WAApplication.instance.getSource();
        // With no active speaker, failure is reported directly on the caller's thread before login
        // returns, unlike the posted answers below.
        if (source == null) {
            callback.onLoginFailed();
            return;
        }
        // The language is the device locale's language code (for example "en"). The Map the
        // speaker answers with is ignored; any success counts as signed in.
        source.queryMediaItems(name, password, Locale.getDefault().getLanguage(), "Pandora", new ResultCallback() {
            @SuppressWarnings("rawtypes")
            @Override
            public void onSuccess(Map result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Saved before the callback so a screen opened from onLoginSuccess already
                        // sees the account.
                        PandoraPrefs.setLoggedIn(name, password, agent);
                        callback.onLoginSuccess();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoginFailed();
                    }
                });
            }
        });
    }
}
