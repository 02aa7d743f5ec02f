/*
 * Forwards an item picked from the adapter's list to the owner fragment's loadItemDetail, looking
 * it up by the index the adapter reports.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.store.tunein.content.ItemPickListener;
import com.galsaza.store.tunein.content.SearchResultItem;

import java.util.List;

/**
 * When an item is picked from the adapter, it is passed straight on to play.
 */
final class SearchPickListener implements ItemPickListener {
	final TuneInSearchFragment owner;

	SearchPickListener(TuneInSearchFragment tuneinsearchfragment) {
		owner = tuneinsearchfragment;
	}

	@Override
	public final void onPick(int i, List<SearchResultItem> list) {
		// The index comes from the adapter and is assumed to lie within list.
		owner.loadItemDetail(list.get(i));
	}

}
