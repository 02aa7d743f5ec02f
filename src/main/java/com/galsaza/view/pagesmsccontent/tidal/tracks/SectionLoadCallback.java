/*
 * Gathers the What's New replies for playlists, albums and tracks, and stores each non-empty list
 * on the fragment under its media type. Every reply bumps a static counter. Once that counter
 * reaches the request total set in onActivityCreated, the stored lists are wrapped in collections
 * and handed to the adapter through AdapterRefreshRunnable. A failure is counted like an empty
 * reply, then posts SectionRetryRunnable to show the error view.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.ArrayList;
import java.util.List;

final class SectionLoadCallback implements TrackListCallback {
    final TidalWhatsNewFragment owner;

    SectionLoadCallback(final TidalWhatsNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
        // Errors count as replies with no items, so a failed section still lets the others be drawn.
        onTracksLoaded("", 0, null);
        if (this.owner.handler == null) {
            WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
        } else {
            this.owner.handler.post(new SectionRetryRunnable(this));
        }
    }

    @Override
    public final void onTracksLoaded(final String mediaType, final int array, final List<TidalItem> list) {
        // The reply is counted before the handler check, so even a reply whose results are dropped
        // adds to the total.
        ++TidalWhatsNewFragment.responseCount;
        if (this.owner.handler == null) {
            WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
        } else {
            if (list != null && list.size() > 0) {
                TidalWhatsNewFragment.hideEmptyView(this.owner);
                // A media type other than the three is not stored, but it still counts as a reply.
                if (mediaType.equals("playlists")) {
                    this.owner.playlists = list;
                } else if (mediaType.equals("albums")) {
                    this.owner.albums = list;
                } else if (mediaType.equals("tracks")) {
                    this.owner.tracks = list;
                }
            } else {
                // Any empty reply shows the empty view, even after another section had items. A
                // later non-empty reply hides it again.
                WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
                TidalWhatsNewFragment.showEmptyView(this.owner);
            }

            // Draws once replies reach the request total, whatever the last reply held; since the
            // counters are static, earlier openings can make this fire early.
            if (TidalWhatsNewFragment.responseCount >= TidalWhatsNewFragment.requestTotal) {
                WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
                // Sections keep the order playlists, albums, tracks, and any list still null is
                // left out. For example, a genre with only albums and tracks gives two
                // collections.
                List<TidalCollection> list2 = new ArrayList<>();
                if (this.owner.playlists != null) {
                    TidalCollection tidalCollection = new TidalCollection();
                    // Playlists and albums collections show 4 items, and the tracks collection
                    // shows 10.
                    tidalCollection.displayCount = 4;
                    tidalCollection.type = "playlists";
                    tidalCollection.title = "playlists";
                    tidalCollection.items.addAll(this.owner.playlists);
                    list2.add(tidalCollection);
                }
                if (this.owner.albums != null) {
                    TidalCollection tidalCollection = new TidalCollection();
                    tidalCollection.displayCount = 4;
                    tidalCollection.type = "albums";
                    tidalCollection.title = "albums";
                    tidalCollection.items.addAll(this.owner.albums);
                    list2.add(tidalCollection);
                }
                if (this.owner.tracks != null) {
                    TidalCollection tidalCollection = new TidalCollection();
                    tidalCollection.displayCount = 10;
                    tidalCollection.type = "tracks";
                    tidalCollection.title = "tracks";
                    tidalCollection.items.addAll(this.owner.tracks);
                    list2.add(tidalCollection);
                }

                // The finished list is handed over through the handler, so the adapter changes on
                // the handler's thread.
                if (this.owner.handler != null) {
                    this.owner.handler.post(new AdapterRefreshRunnable(this.owner, list2));
                }
            }
        }
    }
}
