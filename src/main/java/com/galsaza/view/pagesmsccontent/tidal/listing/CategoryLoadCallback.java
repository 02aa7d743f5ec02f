/*
 * Receives one category load for the discovery fragment and stores a non-empty result in the
 * matching playlists, albums or tracks field. Every finished load, whether a success, an empty
 * result or an error, raises a static counter shared by all callbacks. Once that counter reaches
 * sectionCount, showSections is called, so sections appear only after that many loads have
 * reported.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

final class CategoryLoadCallback implements TrackListCallback {
	final TidalDiscoveryFragment owner;

	CategoryLoadCallback(TidalDiscoveryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError() {
		WAApplication.instance
				.showProgress(owner.getActivity(), false, null);
		// The count also rises on error, so a failed load does not keep the sections from ever
		// showing.
		TidalDiscoveryFragment.loadCount++;
		if (owner.handler4 != null) {
			owner.handler4.post(new CategoryRefreshRunnable(this));
			if (TidalDiscoveryFragment.loadCount >= TidalDiscoveryFragment.sectionCount) {
				owner.showSections();
			}
		}
	}

	@Override
	public void onTracksLoaded(String category, int offset, List<TidalItem> items) {
		TidalDiscoveryFragment.loadCount++;
		if (owner.handler4 != null) {
			if (items != null && items.size() > 0) {
				owner.showEmptyView(false);
				// Category names other than these three are counted but not stored.
				if (category.equals("playlists")) {
					owner.playlists = items;
				} else if (category.equals("albums")) {
					owner.albums = items;
				} else if (category.equals("tracks")) {
					owner.tracks = items;
				}

				if (TidalDiscoveryFragment.loadCount >= TidalDiscoveryFragment.sectionCount) {
					owner.showSections();
				}

			} else {
				WAApplication.instance.showProgress(owner.getActivity(), false, null);
				owner.showEmptyView(true);
				if (TidalDiscoveryFragment.loadCount >= TidalDiscoveryFragment.sectionCount) {
					owner.showSections();
				}
			}
		}
	}

}
