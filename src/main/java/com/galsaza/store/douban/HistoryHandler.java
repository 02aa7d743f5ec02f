/*
 * Sends a register request through the active PlayQueueManager and turns the action response into
 * a text result posted to the main looper.
 */
package com.galsaza.store.douban;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.ActionResultCallback;
import com.galsaza.upnp.PlayQueueManager;

import org.teleal.cling.model.a.d;

/** Registers a new Douban account through the active speaker (UserRegister); the answer is its Result. */
public final class HistoryHandler {
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void register(String name, String password, final AddFavoriteHandler handler) {
        PlayQueueManager source = WAApplication.instance.getSource();
        // Without an active speaker, the failure is reported synchronously on the caller's thread.
        if (source == null) {
            handler.onRegisterFailed();
            return;
        }
        source.registerUser(name, password, new ActionResultCallback() {
            @Override
            public void onSuccess(d response) {
                Object result = response.a("Result");
                // A missing Result becomes "", so onRegisterResult always gets a non-null string,
                // and the handler tells "ok" apart from other values.
                final String text = result == null ? "" : result.toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onRegisterResult(text);
                    }
                });
            }

            @Override
            public void onFailure() {
                // A failed action goes to onRegisterFailed, unlike an answered one with a non-ok
                // Result.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onRegisterFailed();
                    }
                });
            }
        });
    }
}
