/*
 * Listener receiving a passphrase string, or an argument-less error signal on failure.
 */
package com.galsaza.store;

public interface PassphraseCallback {
    void onPassphrase(String passphrase);
    void onError();
}
