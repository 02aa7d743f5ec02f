/*
 * Posted 100 ms after searchTabFour rejects a blank keyword; it calls the fragment's
 * completeRefresh.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

final class ResetSearchTimeoutRunnable implements Runnable {
	
	final IHeartRadioSearchFragment owner;
	
	ResetSearchTimeoutRunnable(IHeartRadioSearchFragment paramIHeartRadioSearchFragment) {
		owner = paramIHeartRadioSearchFragment;
	}
	
	@Override
	public final void run() {
		owner.completeRefresh();
	}
}
