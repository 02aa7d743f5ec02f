package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.store.tunein.SearchCallbackHolder;
import com.galsaza.store.tunein.content.SearchResultItem;

/**
 * Forwards loaded sections to the main thread. It has nothing to do when a load fails.
 */
final class SectionSearchCallback implements SearchCallbackHolder {
	final TuneInBrowseFragment owner;

	SectionSearchCallback(TuneInBrowseFragment tuneinbrowsefragment) {
		owner = tuneinbrowsefragment;
	}

	@Override
	public final void onItemsLoaded(SearchResultItem item) {
		// With no handler, the results are dropped.
		if (owner.handler == null) {
			return;
		} else {
			owner.handler.post(new SectionListTask(this, item));
			return;
		}
	}

	@Override
	public final void onLoadStart() {

	}

}
