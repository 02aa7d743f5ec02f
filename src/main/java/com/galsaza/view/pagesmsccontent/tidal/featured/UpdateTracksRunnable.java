/*
 * Posted to the owner's handler to give the adapter a tab's item list and notify it, so the list
 * redraws.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import java.util.List;

final class UpdateTracksRunnable implements Runnable {
	
	private final TidalTracksFragment owner;
	final List items;
	
	UpdateTracksRunnable(TidalTracksFragment fragment, List list)
	{
		super();
		owner = fragment;
		items = list;
	}
	
	@Override
	public void run() {
		owner.tracksAdapter.setTracks(items);
		owner.tracksAdapter.notifyDataSetChanged();
	}
}
