/*
 * Shows the album or playlist tracks once they are loaded.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * Receives the tracks of the album or playlist and shows them; nothing to show shows the empty
 * hint.
 */
final class TrackPageCallback implements TrackListCallback {
    final TidalTracksFragment owner;

    TrackPageCallback(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onError() {
        showEmpty();
    }

    @Override
    public void onTracksLoaded(String cacheKey, int count, List<TidalItem> itemList) {
        // The dialog close is posted before the tracks, so both run in that order on handler10.
        owner.handler10.post(new LoadTimeoutTask(owner));
        // Null and empty lists are both treated as nothing to show.
        if (itemList == null || itemList.isEmpty()) {
            showEmpty();
        } else {
            owner.postTracks(itemList);
        }
    }

    /**
     * Used by both the error path and the empty path, so the dialog is closed either way.
     */
    private void showEmpty() {
        owner.handler10.post(new Runnable() {
            @Override
            public void run() {
                // Already on handler10's thread here, so the close task is run directly instead of
                // posted.
                new LoadTimeoutTask(owner).run();
                // The hint appears only when the adapter has no rows, so an empty reload after
                // earlier tracks keeps them shown.
                owner.showEmptyView(owner.adapter.getCount() == 0);
            }
        });
    }
}
