/*
 * Runnable that PullRefreshListener posts; it tells the fragment's pull-to-refresh layout that
 * loading more has finished.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

final class LoadMoreCompletedRunnable
    implements Runnable
{

    final PullRefreshListener listener;

    LoadMoreCompletedRunnable(PullRefreshListener pullrefreshlistener)
    {
        listener = pullrefreshlistener;
    }

    @Override
    public final void run()
    {
        listener.fragment.refreshLayout.loadmoreCompleted();
    }
}
