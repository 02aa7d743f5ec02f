/*
 * Maps each favourites category to a tab number (artists 1, albums 2, tracks 3) and stores the
 * list in the matching fragment field whatever tab is showing. It pushes the list to the screen
 * through postTracks only when that tab is current. Errors only hide the progress indicator and
 * leave the stored lists as they were.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;

import java.util.List;

/**
 * Receives a favourites list ("artists", "albums" or "tracks"), keeps it and shows it when its tab
 * is the current one; the tracks tab also shows the first track's cover in its header.
 */
final class TracksCallback implements com.galsaza.tidal.TrackListCallback {
    final TidalMyMusicFragment fragment;

    TracksCallback(TidalMyMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

    @Override
    public void onTracksLoaded(String category, int count, List<TidalItem> itemList) {
        int tab;
        // category must be non-null because equals is called on it; any other name returns before
        // anything is stored.
        if (category.equals("artists")) {
            fragment.artists = itemList;
            tab = 1;
        } else if (category.equals("albums")) {
            fragment.albums = itemList;
            tab = 2;
        } else if (category.equals("tracks")) {
            fragment.tracks = itemList;
            tab = 3;
        } else {
            return;
        }
        if (fragment.currentTab == tab) {
            // The cover load is posted to the handler, while postTracks runs on the calling
            // thread; an empty or null list shows no header image.
            if (tab == 3 && itemList != null && !itemList.isEmpty() && fragment.handler != null) {
                final String cover = itemList.get(0).albumArtUri;
                fragment.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.loadHeaderImage(cover);
                    }
                });
            }
            fragment.postTracks(itemList);
        }
    }
}
