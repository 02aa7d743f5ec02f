/*
 * Applies the PlayStatus captured at construction to the fragment's track info when run.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.model.PlayStatus;

final class RefreshDeviceRunnable implements Runnable {

    final PlayStatus deviceInfo;
    final PlayControlFragment fragment;

    RefreshDeviceRunnable(PlayControlFragment fragment, PlayStatus info) {
        this.fragment = fragment;
        deviceInfo = info;
    }

    @Override
    public final void run() {
        fragment.updateTrackInfo(deviceInfo);
    }
}
