package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

/**
 * Posted on a pull-down of a folder's songs: the list is already complete, so the pull just ends.
 */
final class StationSearchHandler implements Runnable {
	final PullRefreshListener listener;
	final PullToRefreshLayout layout;

	StationSearchHandler(PullRefreshListener listener, PullToRefreshLayout layout) {
		this.listener = listener;
		this.layout = layout;
	}

	@Override
	public final void run() {
		layout.refreshCompleted();
	}
}
