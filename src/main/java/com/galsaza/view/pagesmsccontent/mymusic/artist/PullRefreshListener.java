/*
 * Receives the two callbacks a and b for a PullToRefreshLayout. Each one immediately ends the pull
 * gesture without loading anything.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

// 下拉刷新监听
final class PullRefreshListener implements f {

    final LocalMusicFragment owner;

    @Override
    public final void a(PullToRefreshLayout pulltorefreshlayout) {
    	// Completes the refresh at once, so the pull-down indicator closes immediately.
    	pulltorefreshlayout.refreshCompleted();
    }

    @Override
    public final void b(PullToRefreshLayout pulltorefreshlayout) {
    	// Completes the load-more at once, so no extra page is fetched.
    	pulltorefreshlayout.loadmoreCompleted();
    }

    PullRefreshListener(LocalMusicFragment fragmentlocalmusic) {
        super();
        owner = fragmentlocalmusic;
    }
}
