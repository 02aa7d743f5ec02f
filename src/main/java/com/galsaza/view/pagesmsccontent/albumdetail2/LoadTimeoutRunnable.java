/*
 * Runnable holding an album page. When run it only hides the progress dialog for the page's
 * current activity, leaving the loading state and the pull as they are.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.app.WAApplication;

/**
 * Fallback posted by loadData: hides the progress dialog after 15 s.
 */
final class LoadTimeoutRunnable implements Runnable {

	private final AlbumDetailFragment fragment;

	LoadTimeoutRunnable(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}
}
