/*
 * After a favourite track is removed, closes the dialog and reloads the list from the server.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;

/**
 * Posted when a favourite track was removed: closes the progress dialog and loads the favourite
 * tracks again.
 */
final class LoadErrorRunnable implements Runnable {
    final TrackLoadCallback callback;

    LoadErrorRunnable(TrackLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(callback.fragment.getActivity(), false, null);
        // Loads the "tracks" category again with 320x320 covers, so the list shown matches the
        // server.
        callback.fragment.loadTracks("tracks", "320x320");
    }
}
