package com.galsaza.dlna;

/** Result of DlnaServiceProvider.requestPandora. */
public interface PandoraCallback {
    /** A device is there to log in on: the Pandora pages can open. */
    void onReady();

    /** No device to play Pandora on. */
    void onFailure();
}
