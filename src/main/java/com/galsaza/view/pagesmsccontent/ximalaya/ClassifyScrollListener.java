/*
 * Tells the classify adapter when the list is scrolling and cancels the image loads already under
 * way. When the scroll settles, the adapter is told its data changed, which redraws the visible
 * rows so they fetch their covers.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.AbsListView;

/**
 * Album covers are loaded only while the list rests: rows skip them during a scroll and are
 * redrawn when it stops.
 */
final class ClassifyScrollListener implements AbsListView.OnScrollListener {

	private final XimalayaClassifyFragment fragment;

	ClassifyScrollListener(XimalayaClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean idle = scrollState == SCROLL_STATE_IDLE;
		fragment.classifyAdapter.setScrolling(!idle);
		if (idle) {
			fragment.classifyAdapter.notifyDataSetChanged();
		} else {
			fragment.cancelImageLoading();
		}
	}

	/**
	 * Individual scroll steps do nothing; only changes of scroll state matter here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
