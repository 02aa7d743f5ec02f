/*
 * Pull listener for the album page. a stops the fragment's image loader, ends the layout's refresh
 * and marks the adapter not scrolling. b calls loadData, first advancing pageIndex when the last
 * page brought items.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.adapters2.SongSearchAdapter;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

/**
 * Pull down ends at once without reloading; pull up loads the next page while more are expected,
 * else the same page again.
 */
final class AlbumLoadMoreListener implements f {

	private final AlbumDetailFragment fragment;

	AlbumLoadMoreListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshLayout layout) {
		AlbumDetailFragment.stopImageLoader(fragment);
		layout.refreshCompleted();
		SongSearchAdapter adapter = fragment.getAdapter();
		if (adapter != null) {
			adapter.setScrolling(false);
		}
	}

	@Override
	public void b(PullToRefreshLayout layout) {
		// loaded is false after a failed or empty page, so pageIndex stays as it is and the same
		// page is fetched again; for example, 2 stays 2.
		if (fragment.loaded) {
			fragment.pageIndex++;
		}
		fragment.loadData();
	}
}
