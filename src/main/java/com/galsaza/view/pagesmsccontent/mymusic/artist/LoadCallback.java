/*
 * Passes a row's "more" tap on to LocalMusicFragment.showItems with the tapped position and list,
 * which opens the option menu for that row.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.MoreClickCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class LoadCallback implements MoreClickCallback {
	final LocalMusicFragment fragment;
	
	LoadCallback(LocalMusicFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onMoreClick(int position, List<AlbumInfo> list) {
		fragment.showItems(position, list);
	}
}
