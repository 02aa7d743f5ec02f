/*
 * Hides the global progress dialog for the fragment's activity 15 seconds after searchTabThree
 * sends a track search, leaving isSearching unchanged.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

final class DismissLoadingDelayRunnable implements Runnable {
	
	final IHeartRadioSearchFragment owner;
	
	DismissLoadingDelayRunnable(IHeartRadioSearchFragment paramIHeartRadioSearchFragment) {
		owner = paramIHeartRadioSearchFragment;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}
