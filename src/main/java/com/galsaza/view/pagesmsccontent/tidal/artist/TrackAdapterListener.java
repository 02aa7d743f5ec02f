/*
 * Builds and opens the song options menu for a track row.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal2.TrackClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A track row's more button: the song options menu for that track (on a playlist page the first
 * option removes it from the playlist).
 */
final class TrackAdapterListener implements TrackClickCallback {
    final TidalTracksFragment owner;

    TrackAdapterListener(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTrackClick(int position, List<TidalItem> list) {
        // A null or empty list opens no menu.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each TidalItem is turned into an AlbumInfo in list order, so position still points at
        // the same track.
        List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
        for (TidalItem item : list) {
            tracks.add(TidalItem.toTrackInfo(item));
        }
        owner.showSongList(tracks, position);
        // Option 0 is only on for playlist pages, compared case-insensitively; options 4, 6 and 7
        // are always on.
        owner.setOption0Enabled(owner.type.equalsIgnoreCase("playlists"));
        owner.updateFavoriteOption();
        owner.setOption6Enabled(true);
        owner.setOption7Enabled(true);
        owner.enableOption4();
        // The menu is set up completely before it is shown, anchored on the track list.
        owner.showOptions(owner.listView);
    }
}
