package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.local.ItemClickCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Forwards a row click to showItems with the clicked position and the list it came from.
 */
final class LoadCallback implements ItemClickCallback {
	final LocalMusicFragment fragment;
	
	LoadCallback(LocalMusicFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(int position, List<AlbumInfo> list) {
		fragment.showItems(position, list);
	}
}
