/*
 * Browse callback for the USB disk queue: both outcomes hide the progress dialog, and only a
 * result passes its field a to the owner's showQueue under the name "USBDiskQueue".
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.ErrorAwareListener;

/**
 * Shows the songs of the speaker's USB disk queue once browsed.
 */
final class DetailQueueLoadCallback implements ErrorAwareListener {
	final RecentlyPlayedDetailFragment owner;

	DetailQueueLoadCallback(RecentlyPlayedDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(org.teleal.cling.support.c.a.a.a.c queue) {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
		owner.showQueue("USBDiskQueue", queue.a);
	}

	@Override
	public final void onError(Throwable throwable) {
		// An error leaves the list as it was.
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}
