/*
 * Listener that bindListeners sets on the track adapter. When the adapter reports a track click
 * with its list, the list is converted to AlbumInfo entries and shown through showSongList at the
 * given index. Option 0 is then disabled, options 6 and 7 are enabled, the favorite option is
 * refreshed, and the options are shown against the list view.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.tidal2.TrackClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

final class PageLoadCallback implements TrackClickCallback
{
    final TidalTracksFragment fragment;

    PageLoadCallback(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void onTrackClick(int index, List<TidalItem> tracks)
    {
        // Check data
        if (tracks == null || tracks.size() <= 0) {
            return;
        }

        int num = tracks.size();
        List<AlbumInfo> queue = new ArrayList<AlbumInfo>();

        for (int i = 0; i < num; i++) {

            TidalItem song = tracks.get(i);
            AlbumInfo album = TidalItem.toTrackInfo(song);
            queue.add(album);
        }

        // Queue context data
        this.fragment.showSongList(queue, index);

        this.fragment.setOption0Enabled(false);
        this.fragment.updateFavoriteOption();
        this.fragment.setOption6Enabled(true);
        this.fragment.setOption7Enabled(true);
        this.fragment.showOptions(this.fragment.listView);
    }
}
