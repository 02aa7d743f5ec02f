/*
 * Opens pages from the What's New sections. A picked item is looked up by index in the stored
 * playlists or albums list and opened in a track page. A section's more button opens a genre track
 * page built from this genre, the page title and the collection's type.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalGroupListener;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.Arrays;

final class WhatsNewItemCallback implements TidalGroupListener {
    final TidalWhatsNewFragment owner;

    WhatsNewItemCallback(TidalWhatsNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemPicked(int index, String mediaType) {
        TidalTracksFragment tracksFragment = new TidalTracksFragment();
        TidalItem item = null;
        // Only playlists and albums are looked up. For any other type item stays null and is
        // passed to setSource as it is.
        if (mediaType.equals("playlists")) {
            item = this.owner.playlists.get(index);
        } else if (mediaType.equals("albums")) {
            item = this.owner.albums.get(index);
        }
        tracksFragment.setSource(item, mediaType);
        FragmentNavigator.showFragment(this.owner.getActivity(), R.id.vfrag, tracksFragment, true);
    }

    @Override
    public final void onMoreClicked(TidalCollection collection) {
        GenreTracksFragment tracksFragment = new GenreTracksFragment();
        // The single genre is wrapped as a one-element list, and the shown title is passed with
        // it.
        tracksFragment.setData(Arrays.asList(this.owner.genre), this.owner.titleView.getText().toString(), collection.type);
        FragmentNavigator.showFragment(this.owner.getActivity(), R.id.vfrag, tracksFragment, true);
    }
}
