/*
 * Handles the more button on a favorites row: it loads the list and the clicked position into the
 * fragment's song options, enables option 0, refreshes the favorite option, and shows the menu
 * anchored to the list.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.SearchMoreCallback2;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ListItemSelectListener implements  SearchMoreCallback2{
	final FavoriteFragment fragment;
	
	ListItemSelectListener(FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onMoreSelected(int position, List<AlbumInfo> playlist) {
		fragment.showSongList(playlist, position);
		fragment.setOption0Enabled(true);
		fragment.updateFavoriteOption();
		AlbumInfo albumInfo = playlist.get(position);
	    // Both branches set options 6 and 7, off for songs whose sourceType contains that source
	    // name and on otherwise, so a flag cleared for one song does not carry over to the next.
	    if(albumInfo.sourceType.contains("Ximalaya")){
	    	fragment.setOption6Enabled(false);
	    	fragment.setOption7Enabled(false);
	    }else{
	    	fragment.setOption6Enabled(true);
	    	fragment.setOption7Enabled(true);
	    }
	    fragment.showOptions(fragment.listView);
	}
}
