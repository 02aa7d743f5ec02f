/*
 * Chooses the view by the fragment's tab at the moment it runs, not when it was created, so a list
 * posted before a tab switch lands in the new tab's view.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.model3.TidalItem;

import java.util.List;

/**
 * Hands a loaded favourites list to the current tab's view: the grid of the artists and albums
 * tabs, the list of the playlists and tracks tabs.
 */
final class TracksUpdater implements Runnable {
    final TidalMyMusicFragment fragment;
    final List<TidalItem> items;

    TracksUpdater(TidalMyMusicFragment fragment, List<TidalItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // Every other tab value, including 0, takes the list path.
        if (fragment.currentTab == 1 || fragment.currentTab == 2) {
            fragment.updateGridItems(fragment.currentTab, items);
        } else {
            fragment.postListUpdate(fragment.currentTab, items);
        }
    }
}
