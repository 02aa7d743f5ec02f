/*
 * Pull-gesture listener for RisingTracksFragment, implementing the library interface f. b ends the
 * load-more gesture at once and asks for the next page of the current tab, using that tab's loaded
 * count as the offset. a clears the image cache, ends the refresh and resets the adapter's
 * scrolling flag; it reloads no data.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

final class TracksRefreshListener implements f
{
    final RisingTracksFragment fragment;

    TracksRefreshListener(RisingTracksFragment that)
    {
        fragment = that;
    }

    // load more
    @Override
    public void b(PullToRefreshLayout paramPullToRefreshLayout)
    {
        // The gesture is closed before the request, so the fragment's own progress covers the
        // wait. Example: tab 1 holding 40 items requests category 1 at offset 40. If a load is
        // already running, the call is dropped.
        paramPullToRefreshLayout.loadmoreCompleted();
        if (fragment.currentTab == 0)
            fragment.loadTracks((fragment.sourceItems.get(0)).id, fragment.type, fragment.firstTabCount);
        else if (fragment.currentTab == 1)
            fragment.loadTracks((fragment.sourceItems.get(1)).id, fragment.type, fragment.secondTabCount);
        else if (fragment.currentTab == 2)
            fragment.loadTracks((fragment.sourceItems.get(2)).id, fragment.type, fragment.thirdTabCount);
    }

    // refresh
    @Override
    public void a(PullToRefreshLayout paramPullToRefreshLayout)
    {
        if (fragment.loader != null)
            fragment.loader.clearCache();
        paramPullToRefreshLayout.refreshCompleted();
        if (fragment.adapter != null)
            fragment.adapter.setScrolling(false);
    }
}
