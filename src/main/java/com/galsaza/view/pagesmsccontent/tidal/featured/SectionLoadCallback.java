package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * Receives a page for the tab that was current when the request was made. A page that arrives
 * after the tab has changed is discarded, and the new tab is loaded if it has nothing yet.
 */
final class SectionLoadCallback implements
		TrackListCallback {
	
	final TidalTracksFragment owner;
	final int requestTab;
	
	SectionLoadCallback(TidalTracksFragment fragment)
	{
		super();
		owner = fragment;
		requestTab = fragment.currentTab;
	}
	
	@Override
	public void onTracksLoaded(String id, int position, List<TidalItem> items) {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
		// Cleared before anything else so a later load-more is accepted even if this page is
		// empty.
		owner.isLoading = false;
		owner.completeRefresh();
		
		if(owner.currentTab != requestTab) {
			// The new tab's own request was dropped while this one ran, so it is made now.
			List<TidalItem> tabItems = owner.currentTab == 0 ? owner.tab0Items : (owner.currentTab == 1 ? owner.tab1Items : owner.tab2Items);
			if(tabItems == null)
				owner.loadTracks(owner.tracksSections.get(owner.currentTab).id, owner.type, 0);
			return;
		}
		
		if(owner.handler != null) {
			if(owner.currentTab == 0) {
				if(items != null && items.size() > 0) {
					owner.showEmptyView(false);
					// Position is reported by the API. When it equals the accumulated count,
					// loadTracks stops paging this tab.
					owner.tab0Position = position;
					owner.tab0Count += items.size();
					// The first page's list is kept as the cache itself, and later pages are
					// appended to it.
					if(owner.tab0Items == null)
						owner.tab0Items = items;
					else
						owner.tab0Items.addAll(items);
					owner.handler.post(new UpdateTracksRunnable(owner, owner.tab0Items));
				} else {
					// An empty page shows the empty view even when earlier pages are already
					// listed.
					owner.showEmptyView(true);
				}
			} else if (owner.currentTab == 1) {
				if(items != null && items.size() > 0) {
					owner.showEmptyView(false);
					owner.tab1Position = position;
					owner.tab1Count += items.size();
					if(owner.tab1Items == null)
						owner.tab1Items = items;
					else
						owner.tab1Items.addAll(items);
					owner.handler.post(new UpdateTracksRunnable(owner, owner.tab1Items));
				} else {
					owner.showEmptyView(true);
				}
			}else if (owner.currentTab == 2) {
				if(items != null && items.size() > 0) {
					owner.showEmptyView(false);
					owner.tab2Position = position;
					owner.tab2Count += items.size();
					if(owner.tab2Items == null)
						owner.tab2Items = items;
					else
						owner.tab2Items.addAll(items);
					owner.handler.post(new UpdateTracksRunnable(owner, owner.tab2Items));
				} else {
					owner.showEmptyView(true);
				}
			}
		}
		
	}
	
	/**
	 * Failure clears the loading flag and shows the empty view. The tab's position and count stay
	 * unchanged, so a retry uses the same offset.
	 */
	@Override
	public void onError() {
		owner.isLoading = false;
		owner.completeRefresh();
		
		if(owner.handler == null)
			 WAApplication.instance.showProgress(owner.getActivity(), false, null);
		else
		owner.handler.post(new LoadStartRunnable(this));
	}
}
