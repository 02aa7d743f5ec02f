/*
 * Listens to list scrolling for a ContentBrowseFragment and switches its scrollTopView between
 * shown and removed from layout; only the first visible position matters, and scroll-state changes
 * do nothing.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;
import android.widget.AbsListView;

/**
 * Toggles visibility of scroll to top button depending on list scroll position.
 */
final class ScrollVisibilityListener implements AbsListView.OnScrollListener
{
    private final ContentBrowseFragment fragment;

    ScrollVisibilityListener(ContentBrowseFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
    {
        // Example: with the first visible position at 1 the button is GONE, and at 2 it becomes
        // VISIBLE; header rows count toward this position.
        if ( firstVisibleItem >= 2 )
        {
            this.fragment.scrollTopView.setVisibility( View.VISIBLE );
        }
        else
        {
            this.fragment.scrollTopView.setVisibility( View.GONE );
        }
    }

    /**
     * ignored
     */
    @Override
    public final void onScrollStateChanged(
        AbsListView view, int scrollState )
    {
    }
}
