/*
 * Posted by SearchResultCallback after a merge, it shows resultsOne in the fragment's adapter with
 * view type 0 and makes the tab header visible.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.adapters.SearchMainAdapter;
import com.galsaza.source.base.SourceItem;

import java.util.List;

final class PostResultsRunnable implements Runnable {
	
	final SearchResultCallback owner;
	
	PostResultsRunnable(SearchResultCallback paramSearchResultCallback) {
		owner = paramSearchResultCallback;
	}
	
	@Override
	public final void run() {
		SearchMainAdapter adapter = owner.owner.getResultAdapter();
		if (adapter != null) {
			List<SourceItem> results = owner.owner.resultsOne;
			// The hint is only turned on here; the search methods have already hidden it.
			if ((results == null) || ((results != null) && (results.size() <= 0))) {
				owner.owner.emptyHintView.setVisibility(0);
			}
			owner.owner.headerView.setVisibility(0);
            adapter.setViewType(0);
            adapter.setItems(results);
            adapter.notifyDataSetChanged();
		}
	}
}
