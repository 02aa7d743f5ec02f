/*
 * Posted 100 ms after searchTabThree rejects a blank keyword; it calls the fragment's
 * completeRefresh.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

final class ResetSearchDelayRunnable implements Runnable {
	
	final IHeartRadioSearchFragment owner;
	
	ResetSearchDelayRunnable(IHeartRadioSearchFragment paramIHeartRadioSearchFragment) {
		owner = paramIHeartRadioSearchFragment;
	}
	
	@Override
	public final void run() {
		owner.completeRefresh();
	}
}
