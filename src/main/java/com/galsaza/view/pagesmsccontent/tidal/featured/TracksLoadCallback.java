/*
 * Handles a track click from the adapter. Every track in the list becomes an AlbumInfo, and the
 * owner shows them as a song list at the clicked position. It then sets which options are enabled
 * and calls showOptions with the list view.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.tidal2.TrackClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

final class TracksLoadCallback implements
		TrackClickCallback {
	
	private final TidalTracksFragment owner;
	
	TracksLoadCallback(TidalTracksFragment fragment)
	{
		super();
		owner = fragment;
	}
	
	@Override
	public void onTrackClick(int position, List<TidalItem> tracks) {
		// A null or empty list does nothing.
		if(tracks != null && tracks.size() > 0) {
			int count = tracks.size();
			List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
			for(int i=0; i<count; i++) {
				infos.add(TidalItem.toTrackInfo(tracks.get(i)));
			}
			owner.showSongList(infos, position);
			owner.setOption0Enabled(false);
			owner.updateFavoriteOption();
			
			owner.setOption6Enabled(true);
			owner.setOption7Enabled(true);
			
			owner.showOptions(owner.listView);
		}
	}
}
