/*
 * Pull listener that fetches nothing: a calls refreshCompleted and b calls loadmoreCompleted on
 * the layout, so either pull finishes at once.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

/**
 * First pull listener of AlbumDetailFragment and AlbumDetailFragment2 (AlbumLoadMoreListener, PullRefreshListener
 * replace it): ends both pulls.
 */
final class ReloadListener implements f {

	private final MusicPagerFragment fragment;

	ReloadListener(MusicPagerFragment fragment) {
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
