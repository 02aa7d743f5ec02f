/*
 * Posted 25 seconds after DoubanFragment opens its wait dialog, and closes that dialog if no
 * answer has arrived first.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable {
	final DoubanFragment fragment;

	HideLoadingRunnable (DoubanFragment f) {
		this.fragment = f;
	}
	@Override
	public void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}
}
