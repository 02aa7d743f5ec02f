/*
 * Handles the What's New track rows and section headers. Picking a track replaces the play queue
 * with every stored track, starting at the picked index, under a source URL built from the genre.
 * A track row's option button opens the song menu for the page of tracks it is given. A section's
 * more button opens a TracksFragment for that collection's type.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalHomeListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class WhatsNewMoreCallback implements TidalHomeListener {
    final TidalWhatsNewFragment owner;

    WhatsNewMoreCallback(TidalWhatsNewFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onItemPicked(int index, String mediaType) {
        // index is a position in the stored tracks list, so the pick does nothing when that list
        // is null or empty.
        List<TidalItem> tracks = this.owner.tracks;
        if (tracks != null && tracks.size() > 0) {
            int count = tracks.size();
            List<AlbumInfo> data = new ArrayList<>();
            for (int i = 0; i < count; ++i) {
                // Conversion keeps list order, so index still points at the picked track in the
                // queue.
                data.add(TidalItem.toTrackInfo(tracks.get(i)));
            }

            String title = this.owner.titleView.getText().toString();
            // The URL is built from the same genres path, genre id and artist value as the section
            // requests, with the picked media type.
            String sourceUrl = TidalUrls.getItemUrl("genres", this.owner.genre.id, mediaType, TidalWhatsNewFragment.artist);

            org.teleal.cling.support.c.a.a.d.a_2 metadata = new org.teleal.cling.support.c.a.a.d.a_2();
            metadata.b = title;
            metadata.c = "Tidal";
            metadata.d = sourceUrl;
            metadata.j = false;

            // The queue starts at index. For example, picking the third row, index 2, starts
            // playback at the third converted track.
            DlnaQueueHelper.replaceQueue(metadata, data, index);
            this.owner.showLoadingThenDismiss();
        }
    }

    @Override
    public final void onPageLoaded(int index, List<TidalItem> items) {
        // A track row's more button: the song options menu for that track of the list.
        if (items != null && items.size() > 0) {
            int count = items.size();
            List<AlbumInfo> data = new ArrayList<>();
            for (int i = 0; i < count; ++i) {
                data.add(TidalItem.toTrackInfo(items.get(i)));
            }
            // The menu is set up in this order: the list and index first, option 0 off, the
            // favorite option refreshed, 6 and 7 on, then shown anchored to the list view.
            this.owner.showSongList(data, index);
            this.owner.setOption0Enabled(false);
            this.owner.updateFavoriteOption();
            this.owner.setOption6Enabled(true);
            this.owner.setOption7Enabled(true);
            this.owner.showOptions(this.owner.listView);
        }
    }

    @Override
    public final void onMoreClicked(TidalCollection collection) {
        // Unlike WhatsNewItemCallback, which opens a GenreTracksFragment, this opens a
        // TracksFragment with the same genre, title and type.
        TracksFragment tracksFragment = new TracksFragment();
        tracksFragment.setData(Arrays.asList(this.owner.genre), this.owner.titleView.getText().toString(), collection.type);
        FragmentNavigator.showFragment(this.owner.getActivity(), R.id.vfrag, tracksFragment, true);
    }
}
