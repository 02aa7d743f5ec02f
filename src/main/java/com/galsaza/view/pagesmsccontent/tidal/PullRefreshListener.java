/*
 * Ends a pull-to-refresh or load-more gesture at once by reporting completion to the layout,
 * without loading any data.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.OnRefreshListener;

final class PullRefreshListener  implements OnRefreshListener{

	final TidalHomeFragment fragment;

	PullRefreshListener(TidalHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		pullToRefreshLayout.refreshCompleted();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		pullToRefreshLayout.loadmoreCompleted();
	}
}
