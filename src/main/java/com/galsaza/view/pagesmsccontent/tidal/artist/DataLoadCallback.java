/*
 * Decides whether a tracks page's item is a favourite. Its result sets the owner's isFavorite flag
 * and queues the heart redraw.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * Receives the user's favourite playlists or albums: the page's item is a favourite when it is
 * among them; the heart button is then redrawn.
 */
final class DataLoadCallback implements TrackListCallback {
    final TidalTracksFragment owner;

    DataLoadCallback(TidalTracksFragment fragment) {
        owner = fragment;
    }

    /**
     * A failed request leaves isFavorite and the heart as they were.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onTracksLoaded(String cacheKey, int count, List<TidalItem> itemList) {
        // The flag is set before the redraw is posted, so RefreshViewTask reads the new value.
        owner.isFavorite = owner.containsCurrentItem(itemList);
        owner.postRefreshView();
    }
}
