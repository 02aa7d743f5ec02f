/*
 * Tells the discovery fragment's section adapter that its data changed, from a handler post so the
 * redraw runs later.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

final class NotifyAdapterRunnable implements Runnable {

	final TidalDiscoveryFragment owner;

	NotifyAdapterRunnable(TidalDiscoveryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sectionAdapter.notifyDataSetChanged();
	}
}
