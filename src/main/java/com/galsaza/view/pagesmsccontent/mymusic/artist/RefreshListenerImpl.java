/*
 * Answers both pull callbacks from the refresh layout by marking the pull complete at once, so no
 * data is reloaded; onActivityCreated also disables pulling in both directions.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class RefreshListenerImpl implements com.pulltolist.pulltorefresh.f {
	final MusicSearchFragment fragment;

	@Override
	public void a(PullToRefreshLayout refreshView) {
		// 刷新完成触发事件的处理函数
		refreshView.refreshCompleted();

	}

	@Override
	public void b(PullToRefreshLayout loadmoreView) {
		// 加载完成触发事件的方法
		loadmoreView.loadmoreCompleted();
	}

	RefreshListenerImpl(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}
