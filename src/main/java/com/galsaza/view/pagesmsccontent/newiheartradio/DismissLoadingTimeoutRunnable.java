/*
 * Hides the global progress dialog for the fragment's activity 15 seconds after searchTabFour
 * sends a talk-show search, leaving isSearching unchanged.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

final class DismissLoadingTimeoutRunnable implements Runnable {
	
	final IHeartRadioSearchFragment owner;
	
	DismissLoadingTimeoutRunnable(IHeartRadioSearchFragment paramIHeartRadioSearchFragment) {
		owner = paramIHeartRadioSearchFragment;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}
