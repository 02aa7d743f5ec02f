/*
 * Posted 100 ms after searchTabTwo rejects a blank keyword; it calls the fragment's
 * completeRefresh.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

final class ResetSearchRunnable implements Runnable {
	
	final IHeartRadioSearchFragment owner;
	
	ResetSearchRunnable(IHeartRadioSearchFragment paramIHeartRadioSearchFragment) {
		owner = paramIHeartRadioSearchFragment;
	}
	
	@Override
	public final void run() {
		owner.completeRefresh();
	}
}
