/*
 * Runnable that calls the owner's refreshPlayButton each time it runs, so it can be posted
 * whenever the button must be redrawn.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

/**
 * Redraws the play button when another page takes over, as the playing song may have changed.
 */
final class DetailHideRunnable implements Runnable {
	final RecentlyPlayedDetailFragment owner;

	DetailHideRunnable(RecentlyPlayedDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.refreshPlayButton();
	}
}
