/*
 * Collects the playlists, albums and tracks lists for RisingMainFragment, storing each by category
 * and counting every answer in the static maxCount. Once that count reaches sectionCount,
 * showSections is called. An error also counts, and it posts a ReloadRunnable that repeats the
 * request.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

final class TracksLoadCallback implements TrackListCallback {
    TracksLoadCallback(RisingMainFragment f) {
        super();
        owner = f;
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
        // maxCount is static, so it is shared across all RisingMainFragment instances.
        RisingMainFragment.maxCount++;
        if (owner.handler13 != null) {
            owner.handler13.post(new ReloadRunnable(this));
        }
    }

    @Override
    public final void onTracksLoaded(String category, int page, List<TidalItem> tidalItems) {
        RisingMainFragment.maxCount++;
        // When handler13 is null the answer is only counted; nothing is stored or shown.
        if (owner.handler13 != null) {
            if (tidalItems != null && tidalItems.size() > 0) {
                owner.showEmptyView(false);
                // A category other than these three names is counted without being stored.
                if (category.equals("playlists")) {
                    owner.playlists = tidalItems;
                } else if (category.equals("albums")) {
                    owner.albums = tidalItems;
                } else if (category.equals("tracks")) {
                    owner.tracks = tidalItems;
                }
                // every requested list has answered
                if (RisingMainFragment.maxCount >= RisingMainFragment.sectionCount) {
                    owner.showSections();
                }
            } else {
                WAApplication.instance.showProgress(owner.getActivity(), false, null);
                owner.showEmptyView(true);
                if (RisingMainFragment.maxCount >= RisingMainFragment.sectionCount) {
                    owner.showSections();
                }
            }
        }

    }

    final RisingMainFragment owner;

}
