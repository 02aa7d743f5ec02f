/*
 * Turns a tapped list row into a track index by skipping the list's header rows.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped track row plays the list from that track (the header row is not a track).
 */
final class TrackClickListener implements AdapterView.OnItemClickListener {
    final TidalTracksFragment owner;

    TrackClickListener(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 1 header, row 3 becomes track 2; a tap on the header gives -1 and is ignored.
        int index = position - owner.listView.getHeaderViewsCount();
        if (index >= 0) {
            owner.playTrackAt(index);
        }
    }
}
