/*
 * Ends both pull gestures at once: b marks load-more completed and a marks refresh completed,
 * without requesting any data, so the list stays unchanged.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class PullRefreshListener implements com.pulltolist.pulltorefresh.f {

    final XimalayaMainFragment outer;


    PullRefreshListener(XimalayaMainFragment f) {
        outer = f;
    }


    @Override
    public final void b(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadmoreCompleted();
    }


    @Override
    public final void a(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshCompleted();
    }
}
