/*
 * Listens to a LocalMusicFragment2's pull-to-refresh layout and defers both callbacks to the
 * fragment's handler: a posts a StationSearchHandler with the layout, and b posts a
 * LoadMoreCompletedRunnable.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class PullRefreshListener
    implements com.pulltolist.pulltorefresh.f
{

    final LocalMusicFragment2 fragment;

    PullRefreshListener(LocalMusicFragment2 localmusicfragment2)
    {
        fragment = localmusicfragment2;
    }

    @Override
    public final void a(PullToRefreshLayout pulltorefreshlayout)
    {
        // A null handler drops the event; posting runs the work later on the handler's thread
        // rather than inside the callback.
        if (fragment.handler != null)
        {
            fragment.handler.post(new StationSearchHandler(this, pulltorefreshlayout));
        }
    }

    @Override
    public final void b(PullToRefreshLayout pulltorefreshlayout)
    {
        if (fragment.handler != null)
        {
            fragment.handler.post(new LoadMoreCompletedRunnable(this));
        }
    }
}
