/*
 * Timer task, run on the Timer's own thread 15 seconds after a load starts, that hides the
 * progress dialog; it leaves the loading flag as it is.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class LoadingTimeoutTask extends TimerTask {
	
	LoadingTimeoutTask(TtpodFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}
	
	private final TtpodFragment fragment;

}
