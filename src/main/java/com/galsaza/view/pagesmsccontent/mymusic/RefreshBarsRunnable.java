/*
 * Posted to a handler to make the bar adapter redraw its visible rows on that thread; does nothing
 * while barAdapter is still null.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

/**
 * Redraws the my music bars with their current counts and visibility.
 */
final class RefreshBarsRunnable implements Runnable {
	final MusicBarsFragment owner;

	RefreshBarsRunnable(MusicBarsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.barAdapter != null) {
			owner.barAdapter.refreshVisibleItems();
		}
	}
}
