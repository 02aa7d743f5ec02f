/*
 * Switches the discovery fragment to its empty view; CategoryLoadCallback posts it when a category
 * load fails.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

final class CategoryRefreshRunnable implements Runnable {
	final CategoryLoadCallback parentCallback;
	
	CategoryRefreshRunnable(final CategoryLoadCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public void run() {
		
		parentCallback.owner.showEmptyView(true);
	}
}
