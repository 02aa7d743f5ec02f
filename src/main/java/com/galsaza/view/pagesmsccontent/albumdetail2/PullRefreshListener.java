/*
 * Pull-to-refresh callbacks for the live album fragment. a stops image loading, completes the
 * refresh at once and clears the adapter's scrolling flag. b advances the page only while hasMore
 * is true and then calls loadData, which ignores the call while a load is running.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;
import com.galsaza.adapters2.SongSearchAdapter;

final class PullRefreshListener implements f
{
    private final AlbumDetailFragment2 fragment;

    PullRefreshListener(AlbumDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void a( PullToRefreshLayout layout )
    {
        if ( this.fragment.imageLoader != null ) { this.fragment.imageLoader.stop(); }
        layout.refreshCompleted();
        SongSearchAdapter adapter = this.fragment.getAdapter();

        if ( adapter != null )
        {
            // Clearing the scrolling flag lets the adapter go back to its normal state.
            adapter.setScrolling( false );
        }
    }

    @Override
    public final void b( PullToRefreshLayout layout )
    {
        // Example: after a non-empty page 1, this requests page 2; after an empty page, hasMore is
        // false and the same page is requested again.
        if ( this.fragment.hasMore )
        {
            ++this.fragment.page;
        }
        this.fragment.loadData();
    }
}
