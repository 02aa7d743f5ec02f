/*
 * Callback through which PandoraLoginClient.login reports the outcome.
 */
package com.galsaza.store.pandora;

/** Result of PandoraLoginClient.login, on the main thread. */
public interface PandoraLoginCallback {
    void onLoginSuccess();

    void onLoginFailed();
}
