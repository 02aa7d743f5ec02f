/*
 * Receives the discovery fragment's section list. A non-empty result is stored in sections and
 * handed to loadSections, while an empty result or an error hides the progress and shows the empty
 * view. When handler4 is null, only the progress indicator is turned off.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.ArtistItem;
import com.galsaza.tidal.ItemListCallback;

import java.util.List;

final class PageLoadCallback implements ItemListCallback {

	final TidalDiscoveryFragment owner;

	PageLoadCallback(TidalDiscoveryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError() {
		if (owner.handler4 == null) {
			WAApplication.instance
					.showProgress(owner.getActivity(), false, null);
		} else {
			owner.handler4.post(new PageLoadEmptyRunnable(this));
		}
	}

	@Override
	public void onItemsLoaded(List<ArtistItem> arg0) {
		if (owner.handler4 == null) {
			WAApplication.instance
					.showProgress(owner.getActivity(), false, null);
		} else {
			if (arg0 != null && arg0.size() > 0) {
				owner.showEmptyView(false);
				owner.sections = arg0;
				owner.loadSections(arg0);
			} else {
				WAApplication.instance.showProgress(owner.getActivity(), false,
						null);
				owner.showEmptyView(true);
			}
		}
	}

}
