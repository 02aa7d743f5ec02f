/*
 * Runnable holding an album page. When run it hides the progress dialog for the page's current
 * activity and changes nothing else.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.app.WAApplication;

/**
 * Hides the progress dialog that togglePlay shows, 3 s after the queue was sent.
 */
final class PlayWaitRunnable implements Runnable {

	private final AlbumDetailFragment fragment;

	PlayWaitRunnable(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}
}
