/*
 * Connects the pull-to-refresh layout to the search. A pull-down ends the refresh animation at
 * once, while a pull-up posts a load-more pass for the current tab.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

final class SearchRefreshListener implements f {
	final TtpodSearchFragment fragment;

	SearchRefreshListener(TtpodSearchFragment fragment) {
		this.fragment = fragment;
	}

	public final void a(PullToRefreshLayout paramPullToRefreshLayout) {
		paramPullToRefreshLayout.refreshCompleted();
	}

	public final void b(PullToRefreshLayout paramPullToRefreshLayout) {
		// Without a handler the pull-up is ignored and nothing here completes it.
		if (this.fragment.handler == null) {
			return;
		}
		this.fragment.handler.post(new SearchLoadMoreRunnable(this));
	}
}
