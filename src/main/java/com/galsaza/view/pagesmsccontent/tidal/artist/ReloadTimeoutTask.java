/*
 * Closes the owning TidalTracksFragment's progress dialog when it runs.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;

/**
 * Posted when a track is removed from the playlist: closes the progress dialog if no answer came in time.
 */
final class ReloadTimeoutTask implements Runnable {
    final TidalTracksFragment owner;

    ReloadTimeoutTask(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Closing is done even when the dialog is already closed.
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }
}
