/*
 * Handles pull gestures for TidalMyMusicFragment. A pull-down only ends the refresh indicator. A
 * pull-up ends the load-more indicator and, on the tracks tab with favorites already loaded, sets
 * loadingMore and calls loadTracks so a larger page is requested. On other tabs a pull-up only
 * ends the indicator.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class TracksRefreshListener implements com.pulltolist.pulltorefresh.f
{
    final TidalMyMusicFragment fragment;

    TracksRefreshListener(TidalMyMusicFragment frag)
    {
        super();
        fragment = frag;
    }

    @Override
    public void a(PullToRefreshLayout pullToRefreshLayout)
    {
        pullToRefreshLayout.refreshCompleted();
    }

    @Override
    public void b(PullToRefreshLayout pullToRefreshLayout)
    {
        pullToRefreshLayout.loadmoreCompleted();

        if (fragment.currentTab == 3)
        {
            if (fragment.tracks != null && fragment.tracks.size() > 0)
            {
                fragment.loadingMore = true;
                fragment.loadTracks("tracks", "320x320");
            }
        }
    }
}
