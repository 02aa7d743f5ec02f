package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.store.tunein.content.SearchResultItem;

final class StationSearchHandler implements AdapterView.OnItemClickListener {
	final TuneInSearchFragment owner;

	StationSearchHandler(TuneInSearchFragment tuneinsearchfragment) {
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
			if (item.type.equals("link")) {
				TuneInSearchFragment.openLink(owner, item);
			} else if (item.type.equals("audio")) {
				TuneInSearchFragment.playAudio(owner, item);
			} else {
				TuneInSearchFragment.openSections(owner, item);
			}
		} else {
			TuneInSearchFragment.openSections(owner, item);
		}

	}

}
