package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.SearchMoreCallback2;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Handles an item's more action by loading the whole playlist into the fragment at the chosen
 * position.
 */
final class ListItemSelectListener implements  SearchMoreCallback2{
	final FavoriteFragment fragment;
	
	ListItemSelectListener(FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onMoreSelected(int position, List<AlbumInfo> playlist) {
		fragment.setPlaylist(playlist, position);
		fragment.setRefreshing(true);
		fragment.prepareQueue();
		AlbumInfo albumInfo = playlist.get(position);
	    // Previous and next are turned off for sources whose type contains Ximalaya and turned on
	    // for all others.
	    if(albumInfo.sourceType.contains("Ximalaya")){
	    	fragment.setPrevEnabled(false);
	    	fragment.setNextEnabled(false);
	    }else{
	    	fragment.setPrevEnabled(true);
	    	fragment.setNextEnabled(true);
	    }
	    fragment.bindListView(fragment.listView);
	}
}
