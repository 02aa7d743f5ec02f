/*
 * Hides the progress indicator and shows the discovery fragment's empty view; PageLoadCallback
 * posts it when the section list fails to load.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;

final class PageLoadEmptyRunnable implements Runnable {
	final PageLoadCallback parentCallback;
	
	PageLoadEmptyRunnable(final PageLoadCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public void run() {
		WAApplication.instance
				.showProgress(parentCallback.owner.getActivity(), false, null);
		parentCallback.owner.showEmptyView(true);
	}
}
