/*
 * Runnable holding an album page; when run it calls that page's refreshPlayState and does nothing
 * else.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

/**
 * Posted from update() on a fragment-hide event: redraws the rows and the play button.
 */
final class FragmentHideRunnable implements Runnable {

	private final AlbumDetailFragment fragment;

	FragmentHideRunnable(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshPlayState();
	}
}
