/*
 * Ends a pull refresh that had nothing to load, then shows or hides the empty view from the
 * adapter's list, using the same rule as the fragment's other update runnables.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

final class RefreshCompleteRunnable implements Runnable {

    private final PullRefreshListener listener;

    RefreshCompleteRunnable(final PullRefreshListener pListener) {
        listener = pListener;
    }

    @Override
    public void run() {
        // The fragment is reached through the listener, so the only thing this runnable keeps is
        // the listener that posted it.
        final TtpodContentFragment fragment = listener.fragment;
        fragment.listView.onRefreshComplete();

        Boolean isShowEmptyView = true;
        try {
            if (fragment.listView != null) {
                if (fragment.adapter != null && fragment.adapter.getSongs() == null) {
                    isShowEmptyView = false;
                } else if (fragment.adapter.getSongs().size() > 0 ) {
                    isShowEmptyView = false;
                }
            }
        } catch (Exception e) { }

        if (fragment.emptyView != null) {
            if (isShowEmptyView) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
