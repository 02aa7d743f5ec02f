/*
 * Routes a tap on a TuneIn search result by the item's type string: "link" opens a category,
 * "audio" plays the item, and anything else opens its sections. The item is read from the owner
 * fragment's search adapter.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.store.tunein.content.SearchResultItem;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final TuneInSearchFragment owner;

	SearchItemClickListener(TuneInSearchFragment tuneinsearchfragment) {
		owner = tuneinsearchfragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {

		SearchResultItem item;
		// The list has one header row, so position 1 maps to adapter item 0.
		item = (SearchResultItem) owner.searchAdapter.getItems().get(i - 1);
		// A null type or any unknown type is treated as a section container.
		if (item.type != null) {
			// The type strings are compared case-sensitively, so "Audio" falls through to the
			// sections branch.
			if (item.type.equals("link")) {
				owner.openCategory(item);
			} else if (item.type.equals("audio")) {
				owner.playItem(item);
			} else {
				owner.openSections(item);
			}
		} else {
			owner.openSections(item);
		}

	}

}
