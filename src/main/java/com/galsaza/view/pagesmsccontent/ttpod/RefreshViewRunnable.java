/*
 * Posted when the fragment receives a TYPE_FRAGMENT_HIDE source event. It refreshes the play
 * button and list rows through refreshPlayState. It then shows the empty view only when the list
 * view is null, when the adapter's list is non-null and empty, or when a check throws.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

final class RefreshViewRunnable implements Runnable {

    private final TtpodContentFragment fragment;

    RefreshViewRunnable(TtpodContentFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void run() {
        fragment.refreshPlayState();

        Boolean isShowEmptyView = true;
        try {
            if (fragment.listView != null) {
                if (fragment.adapter != null && fragment.adapter.getSongs() == null) {
                    isShowEmptyView = false;
                } else if (fragment.adapter.getSongs().size() > 0) {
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
