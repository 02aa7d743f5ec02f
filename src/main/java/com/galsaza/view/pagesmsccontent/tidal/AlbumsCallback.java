/*
 * Stores a loaded list of Tidal items, unchanged, in the static TidalMyMusicFragment.recentTracks
 * field. TidalHomeFragment.loadHomeData passes this callback to its favorite albums request.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.view.pagesmsccontent.tidal.artist.TidalMyMusicFragment;

import java.util.List;

final class AlbumsCallback implements TrackListCallback {

	@Override
	public void onTracksLoaded(String path, int flag, List<TidalItem> items) {
		TidalMyMusicFragment.recentTracks = items;	
	}

	@Override
	public void onError() {
		
	}

}
