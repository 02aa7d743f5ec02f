/*
 * Posted to the fragment's handler when a hide event arrives, it redraws the search result
 * adapter; it does nothing while the list or its adapter is missing.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.adapter.SearchResultAdapter;

final class SearchAdapterRefresher implements Runnable {

	final TtpodSearchFragment fragment;

	SearchAdapterRefresher(TtpodSearchFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		if (this.fragment.listView != null) {
			SearchResultAdapter resultAdapter = this.fragment.getResultAdapter();
			if (resultAdapter != null) {
				resultAdapter.notifyDataSetChanged();
			}
		}  
	}
}
