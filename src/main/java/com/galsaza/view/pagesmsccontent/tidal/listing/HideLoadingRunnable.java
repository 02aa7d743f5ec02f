/*
 * Turns off the global progress indicator for the discovery fragment's activity when run from a
 * handler post.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable {

	final TidalDiscoveryFragment owner;

	HideLoadingRunnable(TidalDiscoveryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}
