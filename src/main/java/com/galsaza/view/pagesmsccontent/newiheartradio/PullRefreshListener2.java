/*
 * Pull-to-refresh callbacks for the page-0 grid. Pulling down only ends the refresh state with 0,
 * while a load-more pull calls loadContent, which also resets tabIndex to 0.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.OnRefreshListener;

final class PullRefreshListener2 implements OnRefreshListener {
    final IHeartRadioContentFragment fragment;

    PullRefreshListener2(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshLayout.refreshFinish(0);
    }

    @Override
    public final void onLoadMore() {
        fragment.loadContent();
    }
}
