/*
 * Posted on a fragment-hide event. It refreshes the play button icon, then posts an empty-label
 * update when the handler exists.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

final class StatusRefreshTask implements Runnable {
	
	StatusRefreshTask(TtpodFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.updatePlayButton();
		if (fragment.handler != null)
			fragment.handler.post(new EmptyViewUpdater(this.fragment));
	}
	
	private final TtpodFragment fragment;
}
