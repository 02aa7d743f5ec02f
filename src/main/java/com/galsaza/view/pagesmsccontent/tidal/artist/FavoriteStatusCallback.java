/*
 * Ends a favourite request on a tracks page. Both outcomes close the dialog through
 * LoadTimeoutTask on the owner's handler10.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;
import com.galsaza.tidal.CoverUrlCallback;

/**
 * Told that a favourite request of the page ended: closes the progress dialog and redraws the
 * heart button.
 */
final class FavoriteStatusCallback implements CoverUrlCallback {
    final TidalTracksFragment owner;

    FavoriteStatusCallback(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onError() {
        // On failure only the dialog closes and the heart keeps its old look.
        owner.handler10.post(new LoadTimeoutTask(owner));
    }

    @Override
    public void onCoverUrl(String url) {
        owner.handler10.post(new LoadTimeoutTask(owner));
        // On success the heart is redrawn as well.
        owner.postRefreshView();
    }
}
