/*
 * Refresh listener for the album list. Method a clears the image cache, marks the refresh
 * completed and clears the adapter's scrolling flag without fetching anything. Method b raises
 * pageIndex only when hasMore is true and then calls requestData, which returns early while a load
 * is in progress.
 */
package com.galsaza.view.pagesmsccontent.albumdetail;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.adapters2.SongSearchAdapter;

final class RefreshListener implements com.pulltolist.pulltorefresh.f {
	final AlbumDetailFragment fragment;
	
	RefreshListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void a(PullToRefreshLayout pullToRefreshLayout) {
		if (fragment.imageLoader != null) {
			fragment.imageLoader.clearCache(); 
		}
		pullToRefreshLayout.refreshCompleted();
		SongSearchAdapter adapter = fragment.getListAdapter();
		if (adapter != null) {
			adapter.setScrolling(false);
		}
	}

	@Override
	public final void b(PullToRefreshLayout layout) {
		if(fragment.hasMore){
			fragment.pageIndex++;
		}
		fragment.requestData();
	}
}
