/*
 * Created by SectionSearchCallback with a loaded node and run on the browse fragment's handler. It
 * reaches the fragment through the callback's owner field.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.store.tunein.content.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the browse list with the node's children and toggles the empty view to match.
 */
final class SectionListTask implements Runnable {
	final SectionSearchCallback owner;
	final SearchResultItem      item;

	SectionListTask(SectionSearchCallback sectionsearchcallback,
			SearchResultItem c) {
		owner = sectionsearchcallback;
		item = c;
	}

	@Override
	public final void run() {
		// The adapter gets its own list object, separate from the node's children.
		List<SearchResultItem> list = new ArrayList<SearchResultItem>();
		list.addAll(item.children);
		if (list.size() <= 0)
			TuneInBrowseFragment.showEmpty(this.owner.owner);
		else
			TuneInBrowseFragment.hideEmpty(this.owner.owner);
		((owner).owner.adapter).setItems(list);

	}
}
