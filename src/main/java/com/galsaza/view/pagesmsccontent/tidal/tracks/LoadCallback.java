/*
 * Handles paged track replies for the genre fragment's three tabs. Each reply adds to one tab's
 * list, records that tab's count and running total, and switches its empty view. Every reply, good
 * or failed, first hides the loading view and calls finishLoading. A failure posts
 * ReloadTracksRunnable, or just closes the progress dialog when there is no handler.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * Receives a page of tracks and appends it to the list of the tab the request was made for; a tab
 * switch during the request discards the page.
 */
final class LoadCallback implements TrackListCallback {
    final GenreTracksFragment fragment;
    private final int tab;

    LoadCallback(GenreTracksFragment fragment1) {
        this.fragment = fragment1;
        // The tab is read once, when the callback is built. A page that arrives while a different
        // tab is shown is therefore dropped.
        this.tab = fragment1.tabIndex;
    }

    @Override
    public final void onError() {
        // Loading state is cleared before the retry, so the reload starts from a finished state.
        GenreTracksFragment.hideLoading(fragment);
        fragment.finishLoading();
        if (fragment.handler == null) {
            WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        } else {
            // The reload is posted so it runs on the handler's thread rather than the reply's
            // thread.
            fragment.handler.post(new ReloadTracksRunnable(this));
        }
    }

    @Override
    public final void onTracksLoaded(String category, int count, List<TidalItem> tracks) {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        GenreTracksFragment.hideLoading(fragment);
        fragment.finishLoading();
        // With no handler, or another tab shown, the page is dropped, so counts and lists do not
        // change.
        if (fragment.handler != null && fragment.tabIndex == tab) {
            if (fragment.tabIndex == 0) {
                if (tracks != null && tracks.size() > 0) {
                    GenreTracksFragment.hideFirstEmptyView(fragment);
                    // count replaces the last stored value, while firstTotal adds up page sizes.
                    // For example, pages of 20 and 15 items leave firstTotal at 35.
                    fragment.firstCount = count;
                    fragment.firstTotal += tracks.size();
                    if (fragment.firstTracks == null) {
                        // The first page's list object itself is kept, so later pages are appended
                        // into the list the reply handed over.
                        fragment.firstTracks = tracks;
                    } else {
                        fragment.firstTracks.addAll(tracks);
                    }
                    // The whole gathered list is shown, not just the new page.
                    GenreTracksFragment.showTracks(fragment, fragment.firstTracks);
                } else {
                    // A null or empty page shows the empty view, even when earlier pages are
                    // already in the list, and it keeps their totals.
                    GenreTracksFragment.showFirstEmptyView(fragment);
                }
            } else if (fragment.tabIndex == 1) {
                if (tracks != null && tracks.size() > 0) {
                    GenreTracksFragment.hideSecondEmptyView(fragment);
                    // Same steps as tab 0, applied to the second tab's fields.
                    fragment.secondCount = count;
                    fragment.secondTotal += tracks.size();
                    if (fragment.secondTracks == null) {
                        fragment.secondTracks = tracks;
                    } else {
                        fragment.secondTracks.addAll(tracks);
                    }
                    GenreTracksFragment.showTracks(fragment, fragment.secondTracks);
                } else {
                    GenreTracksFragment.showSecondEmptyView(fragment);
                }
            } else if (fragment.tabIndex == 2) {
                if (tracks != null && tracks.size() > 0) {
                    GenreTracksFragment.hideThirdEmptyView(fragment);
                    // Same steps as tab 0, applied to the third tab's fields.
                    fragment.thirdCount = count;
                    fragment.thirdTotal += tracks.size();
                    if (fragment.thirdTracks == null) {
                        fragment.thirdTracks = tracks;
                    } else {
                        fragment.thirdTracks.addAll(tracks);
                    }
                    GenreTracksFragment.showTracks(fragment, fragment.thirdTracks);
                } else {
                    GenreTracksFragment.showThirdEmptyView(fragment);
                }
            }
        }
    }
}
