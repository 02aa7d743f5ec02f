/*
 * Puts a track list into the fragment's adapter, redraws the rows, then refreshes the play button,
 * which needs the new list to find the device's current track.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.model3.TidalItem;

import java.util.List;

final class TrackListUpdateTask implements Runnable {
    final TidalTracksFragment owner;
    final List<TidalItem> tracks;

    TrackListUpdateTask(TidalTracksFragment fragment, List<TidalItem> tracks) {
        owner = fragment;
        this.tracks = tracks;
    }

    @Override
    public final void run() {
        owner.adapter.setTracks(tracks);
        owner.adapter.notifyDataSetChanged();
        owner.updatePlayState();
    }
}
