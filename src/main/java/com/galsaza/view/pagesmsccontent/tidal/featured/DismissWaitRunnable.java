/*
 * Hides the progress dialog; loadTracks posts it with a 20-second delay as a timeout, and
 * dismissLoading can cancel it.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.app.WAApplication;

final class DismissWaitRunnable implements Runnable {
	
	private final TidalTracksFragment owner;
	
	DismissWaitRunnable(TidalTracksFragment fragment)
	{
		super();
		owner = fragment;
	}
	
	@Override
	public void run() {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}
