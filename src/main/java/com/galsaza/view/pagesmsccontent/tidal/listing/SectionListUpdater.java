/*
 * Swaps the data behind TidalDiscoveryFragment's section adapter on whatever thread the runnable
 * is posted to.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;

import java.util.List;

/**
 * Replaces the section adapter's data, redraws it and hides progress, in that order.
 */
final class SectionListUpdater implements Runnable {

	final TidalDiscoveryFragment owner;

	/**
	 * This is passed to setItems exactly as given to the constructor, and the class keeps no other
	 * state.
	 */
	final List list;

	SectionListUpdater(TidalDiscoveryFragment owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		owner.sectionAdapter.setItems(list);
		owner.sectionAdapter.notifyDataSetChanged();
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}
