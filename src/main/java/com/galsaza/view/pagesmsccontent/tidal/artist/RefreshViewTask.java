/*
 * Sets the tracks page's heart drawable from owner.isFavorite.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;

/**
 * Draws the heart button for the favourite state of the page's item (on the UI thread).
 */
final class RefreshViewTask implements Runnable {
    final TidalTracksFragment owner;

    RefreshViewTask(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Reads the flag when it runs, so the latest value set by DataLoadCallback wins.
        owner.heartButton.setBackgroundResource(owner.isFavorite
                ? R.drawable.sourcemanage_tidal_favorite_016_selected
                : R.drawable.sourcemanage_tidal_favorite_016_default);
    }
}
