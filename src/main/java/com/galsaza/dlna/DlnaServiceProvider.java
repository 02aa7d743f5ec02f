/*
 * Eagerly created singleton whose request methods answer synchronously on the caller's thread.
 * Each one calls exactly one of onReady or onFailure before returning, depending on hasDevice.
 */
package com.galsaza.dlna;

import com.galsaza.app.WAApplication;

/**
 * Opens the device's services that need a login on the speaker (Douban, Pandora): they need the
 * active device's queue service.
 */
public final class DlnaServiceProvider {

    private static final DlnaServiceProvider instance = new DlnaServiceProvider();

    private DlnaServiceProvider() {
    }

    public static DlnaServiceProvider getInstance() {
        return instance;
    }

    public void requestDouban(DoubanCallback callback) {
        if (hasDevice()) {
            callback.onReady();
        } else {
            callback.onFailure();
        }
    }

    public void requestPandora(PandoraCallback callback) {
        if (hasDevice()) {
            callback.onReady();
        } else {
            callback.onFailure();
        }
    }

    private static boolean hasDevice() {
        // Needs both an active device and a non-null source, so a device with no source still
        // fails.
        return WAApplication.instance.activeDevice != null && WAApplication.instance.getSource() != null;
    }
}
