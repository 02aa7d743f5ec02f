package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

/**
 * First pull listener of AlbumDetailFragment (AlbumLoadMoreListener replaces it): ends both pulls.
 */
final class AlbumRefreshListener implements f {

	private final AlbumDetailFragment fragment;

	AlbumRefreshListener(AlbumDetailFragment fragment) {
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
