/*
 * Timer task that, when it fires, calls WAApplication.instance.showProgress with the owner
 * fragment's activity, false and a null third argument.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class DelayedPopupTask extends TimerTask {
	final ArtistDetailsFragment2 owner;

	DelayedPopupTask(final ArtistDetailsFragment2 ownerFragment) {
		owner = ownerFragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}
