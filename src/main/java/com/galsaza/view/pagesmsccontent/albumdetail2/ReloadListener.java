package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

/**
 * First pull listener of AlbumDetailFragment2 (PullRefreshListener replaces it): ends both pulls.
 */
final class ReloadListener implements f {

	private final AlbumDetailFragment2 fragment;

	ReloadListener(AlbumDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshLayout layout) {
		layout.refreshCompleted();
	}

	@Override
	public void b(PullToRefreshLayout layout) {
		layout.loadmoreCompleted();
	}
}
