/*
 * Callbacks for a PullToRefreshLayout on a TracksFragment, a different page from the Tidal tracks
 * page. Method a clears the loading helper's cache when one exists, completes the refresh and
 * turns off the adapter's scrolling flag. Method b completes the load-more and calls loadGenres
 * with the current tab's ArtistItem id, the fragment's type and that tab's loaded count.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;
import com.galsaza.model3.ArtistItem;

final class PagedPullListener implements f
{
    final TracksFragment fragment;

    PagedPullListener(TracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void a(PullToRefreshLayout layout)
    {
        if (fragment.loadingHelper != null)
            fragment.loadingHelper.clearCache();
        layout.refreshCompleted();

        if (fragment.adapter != null) {
            fragment.adapter.setScrolling(false);
        }
    }

    @Override
    public final void b(PullToRefreshLayout layout)
    {
        layout.loadmoreCompleted();

        // Tab 0, 1 and 2 read items 0, 1 and 2 with their loaded counts; items must hold at
        // least tabIndex+1 ArtistItem entries.
        if (fragment.tabIndex == 0) {
            fragment.loadGenres(((ArtistItem)fragment.items.get(0)).id, fragment.type, fragment.firstCount);
        }
        else if (fragment.tabIndex == 1) {
            fragment.loadGenres(((ArtistItem)fragment.items.get(1)).id, fragment.type, fragment.secondCount);
        }
        else if (fragment.tabIndex == 2) {
            // Any tabIndex outside 0 to 2 loads nothing.
            fragment.loadGenres(((ArtistItem)fragment.items.get(2)).id, fragment.type, fragment.thirdCount);
        }
    }
}
