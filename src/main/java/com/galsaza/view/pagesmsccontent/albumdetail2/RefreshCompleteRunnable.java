package com.galsaza.view.pagesmsccontent.albumdetail2;

/**
 * Posted to end the pull-to-refresh animation of the owning fragment's pullToRefresh list.
 */
final class RefreshCompleteRunnable implements Runnable
{
    private final ContentBrowseFragment fragment;

    RefreshCompleteRunnable(ContentBrowseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        // Must run on the thread that owns the view, which is why this is a Runnable for posting.
        this.fragment.pullToRefresh.onRefreshComplete();
    }
}
