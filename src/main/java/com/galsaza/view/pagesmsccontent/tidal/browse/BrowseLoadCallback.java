/*
 * Applies one answer from TidalApi2 to TidalBrowseFragment. It clears the owner's loading flag and
 * refresh state, then appends the page to the list of the tab that was current at construction and
 * posts an UpdateListRunnable on handler11 to refresh the adapter. Errors post a
 * ShowLoadErrorRunnable instead. The pageN and loadedN counters updated here are what loadItems
 * later compares to decide whether to fetch again.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * Receives one page for the tab that was selected when the request was made. If the user
 * switched tabs mid-request, the page is discarded.
 */
final class BrowseLoadCallback implements TrackListCallback {

    @Override
    public final void onError() {
        owner.loading = false;
        owner.completeRefresh();
        if (owner.handler11 == null) {
            WAApplication.instance.showProgress(owner.getActivity(), false, null);
        } else {
            owner.handler11.post(new ShowLoadErrorRunnable(this));
        }
    }

    @Override
    public final void onTracksLoaded(String category, int page, List<TidalItem> tracks) {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
        // These are reset before any check, so even a page dropped below lets loadItems accept the
        // next request.
        owner.loading = false;
        owner.completeRefresh();
        if (owner.handler11 == null)
            return;
        if (tab != owner.selectedTab)
            return;

        if (owner.selectedTab == 0) {
            if (tracks != null && tracks.size() > 0) {
                owner.showEmptyView(false);
                // page keeps the value the server reported, while loaded0 adds up item counts; for
                // example, two pages of 20 with page reported as 40 give page0 40 and loaded0 40,
                // and the next loadItems call then goes to finishLoading.
                owner.page0 = page;
                owner.loaded0 += tracks.size();
                // The first page becomes the tab's list object itself, and later pages are
                // appended to it in place.
                if (owner.tab0Tracks == null) {
                    owner.tab0Tracks = tracks;
                } else {
                    owner.tab0Tracks.addAll(tracks);
                }
                if (owner.handler11 != null) {
                    owner.handler11.post(new UpdateListRunnable(owner, owner.tab0Tracks));
                }
            } else {
                owner.showEmptyView(true);
            }
        } else if (owner.selectedTab == 1) {
            if (tracks != null && tracks.size() > 0) {
                owner.showEmptyView(false);
                owner.page1 = page;
                owner.loaded1 += tracks.size();
                if (owner.tab1Tracks == null) {
                    owner.tab1Tracks = tracks;
                } else {
                    owner.tab1Tracks.addAll(tracks);
                }
                if (owner.handler11 != null) {
                    owner.handler11.post(new UpdateListRunnable(owner, owner.tab1Tracks));
                }
            } else {
                owner.showEmptyView(true);
            }
        } else if (owner.selectedTab == 2) {
            if (tracks != null && tracks.size() > 0) {
                owner.showEmptyView(false);
                owner.page2 = page;
                owner.loaded2 += tracks.size();
                if (owner.tab2Tracks == null) {
                    owner.tab2Tracks = tracks;
                } else {
                    owner.tab2Tracks.addAll(tracks);
                }
                if (owner.handler11 != null) {
                    owner.handler11.post(new UpdateListRunnable(owner, owner.tab2Tracks));
                }
            } else {
                owner.showEmptyView(true);
            }
        }
    }

    BrowseLoadCallback(TidalBrowseFragment parent) {
        owner = parent;
        // Captured once, so the callback remembers the tab that was selected when loadItems
        // created it.
        tab = parent.selectedTab;
    }

    final TidalBrowseFragment owner;

    private final int tab;

}
