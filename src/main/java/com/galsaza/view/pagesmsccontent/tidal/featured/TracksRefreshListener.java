/*
 * Refresh listener for the tracks page. Method a clears the image cache, completes the refresh at
 * once and clears the adapter's scrolling flag, without reloading. Method b completes load-more at
 * once and then requests the next page of the current tab.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

final class TracksRefreshListener implements f {
	
	private final TidalTracksFragment owner;
	
	TracksRefreshListener(TidalTracksFragment fragment)
	{
		super();
		owner = fragment;
	}

	@Override
	public void a(
			PullToRefreshLayout pullToRefreshLayout) {
		if(owner.requestQueue != null) owner.requestQueue.clearCache();
		pullToRefreshLayout
				.refreshCompleted();
		if(owner.tracksAdapter != null) owner.tracksAdapter.setScrolling(false);
	}

	@Override
	public void b(
			PullToRefreshLayout pullToRefreshLayout) {
		pullToRefreshLayout
				.loadmoreCompleted();
		// 取下一页数据
		if(owner.currentTab == 0) {
			String id = owner.tracksSections.get(0).id;
			// The tab's count is the next offset: with 20 items loaded, the request starts at 20.
			// loadTracks drops it while busy or at the last page.
			owner.loadTracks(id, owner.type, owner.tab0Count);
		} else if(owner.currentTab == 1) {
			String id = owner.tracksSections.get(1).id;
			owner.loadTracks(id, owner.type, owner.tab1Count);
		} else if(owner.currentTab == 2) {
			String id = owner.tracksSections.get(2).id;
			owner.loadTracks(id, owner.type, owner.tab2Count);
		}
	}
}
