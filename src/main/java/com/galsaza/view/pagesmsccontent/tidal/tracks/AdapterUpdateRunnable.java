/*
 * Replaces the genre track adapter's items with a tab's list and redraws it when run on a handler.
 * Unlike the What's New variant, it leaves the progress dialog alone.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import java.util.List;

final class AdapterUpdateRunnable implements Runnable {
    final GenreTracksFragment owner;
    final List items;

    AdapterUpdateRunnable(GenreTracksFragment fragment, List items) {
        this.owner = fragment;
        this.items = items;
    }

    @Override
    public final void run() {
        this.owner.adapter.setItems(this.items);
        this.owner.adapter.notifyDataSetChanged();
    }
}
