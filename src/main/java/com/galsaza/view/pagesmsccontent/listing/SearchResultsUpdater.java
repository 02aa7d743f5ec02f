/*
 * Swaps a cached tab's results into the shared adapter on the handler's thread. The adapter mode
 * is set to the tab index before the items are set, and then the list is redrawn.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.adapter.SearchResultAdapter;

import java.util.List;

final class SearchResultsUpdater implements Runnable {
	
	final TtpodSearchFragment fragment;
	/**
	 * Tab index 0, 1 or 2, captured when posted and used as the adapter mode.
	 */
	final int position;
	final List items;

	SearchResultsUpdater(TtpodSearchFragment fragment, int position, List items) {
		this.fragment = fragment;
		this.position = position;
		this.items = items;
	}

	public final void run() {
		SearchResultAdapter resultAdapter = this.fragment.getResultAdapter();
		if (resultAdapter != null) {
			resultAdapter.setMode(this.position);
			resultAdapter.setItems(this.items);
			resultAdapter.notifyDataSetChanged();
		}
	}
}
