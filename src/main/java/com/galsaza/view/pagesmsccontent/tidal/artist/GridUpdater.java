/*
 * Posted to the UI thread, it shows one loaded page on the favourites fragment. It closes the
 * dialog and hands the items to the adapter for the given tab type. It then refreshes the play
 * state on the tracks tab and toggles the empty hint.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal2.TidalMyMusicTracksAdapter;

import java.util.List;

/**
 * Shows one page of the favourites in the grid (artists, albums) or list (playlists, tracks) adapter of the current tab
 * (on the UI thread): type is the tab (0 playlists, 1 artists, 2 albums, 3 tracks); the tracks tab's play button then
 * follows the speaker.
 */
final class GridUpdater implements Runnable {
    final TidalMyMusicFragment fragment;
    final TidalMyMusicTracksAdapter adapter;
    final int type;
    final List<TidalItem> items;

    GridUpdater(TidalMyMusicFragment fragment, TidalMyMusicTracksAdapter adapter, int type, List<TidalItem> items) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.type = type;
        this.items = items;
    }

    /**
     * The adapter is refreshed before the empty hint is set, so both reflect the same items.
     */
    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        adapter.setPage(type, items);
        adapter.notifyDataSetChanged();
        // Only tab 3 (tracks) has a play button that follows the speaker.
        if (type == 3) {
            fragment.refreshPlayState();
        }
        // Both a null list and an empty list show the hint; for example, zero favourite albums on
        // tab 2 shows it.
        fragment.showEmptyView(items == null || items.isEmpty());
    }
}
