/*
 * Posted by loadData when the response totals say no further songs are expected. It hides the
 * progress dialog and shows a no-more-results message. It clears loading so later loads can run,
 * ends any pull refresh in progress and then sets the empty view from the adapter's list.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsRunnable implements Runnable {

    private final TtpodContentFragment fragment;

    NoMoreResultsRunnable(final TtpodContentFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        String info = fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results);
        WAApplication.instance.showMessage(fragment.getActivity(), info);
        fragment.loading = false;
        if (fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
        }

        // The view is shown when the list view is null, when the adapter's list is non-null and
        // empty, or when a check throws; a null adapter reaches getSongs() in the second branch
        // and lands in the catch. A null song list hides the view.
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
