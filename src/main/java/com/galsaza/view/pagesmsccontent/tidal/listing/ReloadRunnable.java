/*
 * Starts a fresh load of the discovery section list with the fragment's sectionCallback when run
 * from a handler.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.tidal.TidalApi2;

final class ReloadRunnable implements Runnable {

	final TidalDiscoveryFragment owner;

	ReloadRunnable(TidalDiscoveryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TidalApi2.loadDiscovery(owner.sectionCallback);
	}
}
