/*
 * Scroll listener that MusicPagerFragment.bindScrollListener attaches to a list. It keeps that
 * fragment and that list in final fields, and only onScrollStateChanged has a body.
 */
package com.galsaza.view.pagesmsccontent;

import android.widget.AbsListView;
import android.widget.ListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {

    final MusicPagerFragment fragment;

    final ListView listView;

    @Override
    public final void onScroll(AbsListView view, int paramInt1, int paramInt2, int paramInt3) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        // SCROLL_STATE_IDLE means the list has come to rest; the touch-scroll and fling states are
        // skipped.
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            listView.getFirstVisiblePosition();
            listView.getLastVisiblePosition();
            listView.getAdapter().getCount();
        }

    }

    ScrollStateListener(MusicPagerFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

}
