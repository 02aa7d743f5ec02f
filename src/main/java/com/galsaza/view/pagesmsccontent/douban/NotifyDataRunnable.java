/*
 * Redraws DoubanFragment's list from its adapter's current data, and skips the redraw if no
 * adapter was built.
 */
package com.galsaza.view.pagesmsccontent.douban;

final class NotifyDataRunnable implements Runnable {

	final DoubanFragment fragment;

	NotifyDataRunnable(DoubanFragment f) {
		fragment = f;
	}
	
	@Override
	public void run() {
		if (fragment.adapter != null)
			fragment.adapter.notifyDataSetChanged();
	}
}
