/*
 * Fills the playlists tab with the featured playlists followed by the user's own. The user's list
 * is stored on the fragment even when another tab is open.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the user's playlists and shows them (with the featured ones, if any) on the playlists
 * tab.
 */
final class PlaylistsCallback implements com.galsaza.tidal.TrackListCallback {
    final TidalMyMusicFragment fragment;

    PlaylistsCallback(TidalMyMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        // A failed request only closes the dialog; the previous lists remain.
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

    @Override
    public void onTracksLoaded(String cacheKey, int count, List<TidalItem> itemList) {
        // Stored before the tab check, so the list is at hand later even if the user moved to
        // another tab.
        fragment.userPlaylists = itemList;
        // Featured playlists come first; for example, 2 featured and 3 own give 5 rows with the
        // featured at the top, and null lists are skipped.
        List<TidalItem> all = new ArrayList<TidalItem>();
        if (fragment.featuredPlaylists != null) {
            all.addAll(fragment.featuredPlaylists);
        }
        if (itemList != null) {
            all.addAll(itemList);
        }
        // The grid is only replaced while tab 0 is open, so a late answer can't overwrite another
        // tab.
        if (fragment.currentTab == 0) {
            fragment.postTracks(all);
        }
    }
}
