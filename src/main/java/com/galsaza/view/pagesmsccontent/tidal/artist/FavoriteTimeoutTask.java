/*
 * Closes the progress dialog of the owning TidalTracksFragment when it runs.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;

/**
 * Posted when a favourite is added: closes the progress dialog if no answer came in time.
 */
final class FavoriteTimeoutTask implements Runnable {
    final TidalTracksFragment owner;

    FavoriteTimeoutTask(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Closing is done even when the answer has already closed the dialog.
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }
}
