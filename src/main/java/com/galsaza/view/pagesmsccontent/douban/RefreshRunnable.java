/*
 * Posts NotifyDataRunnable on the same handler, so the redraw runs one message later.
 */
package com.galsaza.view.pagesmsccontent.douban;

final class RefreshRunnable implements Runnable {
	final DoubanFragment fragment;

	RefreshRunnable(DoubanFragment f) {
		fragment = f;
	}
	
	@Override
	public void run() {
		if (fragment.handler != null)
			fragment.handler.post(new NotifyDataRunnable(fragment));
	}
}
