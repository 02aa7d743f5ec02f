/*
 * Tracks the scroll state so subclasses can react to scroll start, to coming to rest, and to each
 * row on screen at rest, without handling the raw callbacks.
 */
package com.galsaza.adapter;

import android.widget.AbsListView;

/**
 * Scroll listener of the lists that load pictures lazily: while the user scrolls, onScrollStart
 * gets the first visible position; when the list comes to rest, onScrollIdle gets it and
 * onItemVisible is called for each visible position.
 */
public abstract class ScrollListenerBase implements AbsListView.OnScrollListener {

    /**
     * Starts idle, so onScroll calls made during layout before any touch do not trigger
     * onScrollStart.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll also fires on layout and on data changes; this guard limits onScrollStart to
        // touch scrolls and flings.
        if (scrollState != SCROLL_STATE_IDLE) {
            onScrollStart(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            int first = view.getFirstVisiblePosition();
            onScrollIdle(first);
            // The range is inclusive: with first 4 and last 9, onItemVisible runs for 4 through 9,
            // six calls.
            for (int position = first; position <= view.getLastVisiblePosition(); position++) {
                onItemVisible(view, position);
            }
        }
    }

    /**
     * The hooks are no-ops by default, so subclasses override only the ones they need.
     */
    public void onScrollStart(int firstVisibleItem) {
    }

    public void onScrollIdle(int firstVisibleItem) {
    }

    public void onItemVisible(AbsListView view, int position) {
    }
}
