/*
 * Handles pull gestures for ArtistsFragment. A pull-down clears the loading helper's cache, ends
 * the refresh and resets the adapter's scrolling flag. A pull-up ends the load-more indicator and
 * asks loadGenres for more of the current tab. Both indicators are completed before any loading
 * starts, so the layout does not wait on the request.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.model3.ArtistItem;

final class PagingRefreshListener implements com.pulltolist.pulltorefresh.f
{
    /**
     * The listener keeps no state of its own. It reads and calls the fragment's package fields.
     */
    final ArtistsFragment fragment;

    PagingRefreshListener(ArtistsFragment frag)
    {
        super();
        fragment = frag;
    }

    @Override
    public void a(PullToRefreshLayout pullToRefreshLayout)
    {
        if (fragment.loadingHelper != null)
        {
            fragment.loadingHelper.clearCache();
        }
        pullToRefreshLayout.refreshCompleted();

        if (fragment.adapter != null)
        {
            // Only a refresh resets scrolling; loading more leaves the adapter's flag as it is.
            fragment.adapter.setScrolling(false);
        }
    }

    @Override
    public void b(PullToRefreshLayout pullToRefreshLayout)
    {
        pullToRefreshLayout.loadmoreCompleted();

        // Each tab index loads more from the item at that same index, from the count loaded for that
        // tab. items must hold at least tabIndex + 1 entries.
        if (fragment.tabIndex == 0)
        {
            ArtistItem artistItem = (ArtistItem) fragment.items.get(0);
            fragment.loadGenres(artistItem.id, fragment.type, fragment.firstCount);
        }
        else if (fragment.tabIndex == 1)
        {
            ArtistItem artistItem = (ArtistItem) fragment.items.get(1);
            fragment.loadGenres(artistItem.id, fragment.type, fragment.secondCount);
        }
        else if (fragment.tabIndex == 2)
        {
            ArtistItem artistItem = (ArtistItem) fragment.items.get(2);
            fragment.loadGenres(artistItem.id, fragment.type, fragment.thirdCount);
        }

    }
}
