/*
 * Runnable that hides the owner's progress dialog; it does not cancel the browse, so a late result
 * is still shown by DetailQueueLoadCallback.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;

/**
 * Closes the please-wait dialog if the speaker's USB disk queue has not come in time.
 */
final class DetailLoadTimeoutRunnable implements Runnable {
	final RecentlyPlayedDetailFragment owner;

	DetailLoadTimeoutRunnable(RecentlyPlayedDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}
