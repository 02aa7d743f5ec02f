package com.galsaza.dlna;

/** Result of DlnaServiceProvider.requestDouban. */
public interface DoubanCallback {
    /** A device is there to log in on: the Douban pages can open. */
    void onReady();

    /** No device to play Douban on. */
    void onFailure();
}
