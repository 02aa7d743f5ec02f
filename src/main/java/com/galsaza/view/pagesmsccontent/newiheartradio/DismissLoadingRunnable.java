/*
 * Hides the global progress dialog for the fragment's activity 15 seconds after searchTabTwo sends
 * an artist search, leaving isSearching unchanged.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

final class DismissLoadingRunnable implements Runnable {
	
	final IHeartRadioSearchFragment owner;
	
	DismissLoadingRunnable(IHeartRadioSearchFragment paramIHeartRadioSearchFragment) {
		owner = paramIHeartRadioSearchFragment;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}
}
