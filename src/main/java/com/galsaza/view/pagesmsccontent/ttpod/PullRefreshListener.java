/*
 * Registered through setOnRefreshListener. When a() is invoked and hasMore is set, it advances
 * searchPage and calls loadData(false), which also shows the progress dialog. Otherwise it posts a
 * RefreshCompleteRunnable to end the refresh.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;
import com.pulltorefresh.library.view.s;

final class PullRefreshListener implements s<ListView> {

    final TtpodContentFragment fragment;

    PullRefreshListener(TtpodContentFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (fragment.hasMore) {
            fragment.searchPage++;
            fragment.loadData(false);
        } else {
            fragment.handler.post(new RefreshCompleteRunnable(this));
        }
    }
}
