/*
 * Completes each pull gesture on the tracks page straight away without loading anything, so
 * pulling never reloads the track list.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

final class PullRefreshListener implements f
{
    final TidalTracksFragment fragment;

    PullRefreshListener(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void a(PullToRefreshLayout layout)
    {
        layout.refreshCompleted();
    }

    @Override
    public final void b(PullToRefreshLayout layout)
    {
        layout.loadmoreCompleted();
    }
}
