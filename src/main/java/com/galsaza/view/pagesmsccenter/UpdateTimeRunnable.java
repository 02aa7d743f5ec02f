/*
 * Updates the fragment's progress display from the PlayStatus captured at construction when run.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.model.PlayStatus;

final class UpdateTimeRunnable implements Runnable {

    final PlayControlFragment fragment;
    final PlayStatus deviceInfo;

    UpdateTimeRunnable(PlayControlFragment fragment, PlayStatus info) {
        this.fragment = fragment;
        deviceInfo = info;
    }

    @Override
    public final void run() {
        fragment.updateProgress(deviceInfo);
    }
}
