package com.galsaza.view.pagesmsccontent.mymusic.artist;

import java.util.List;

import com.galsaza.adapter.songlist.ItemClickCallback;
import com.galsaza.model.AlbumInfo;

/**
 * Forwards a row click to the fragment's item menu.
 */
final class ItemClickCallbackImpl implements ItemClickCallback {
	final MusicSearchFragment fragment;

	@Override
	public void onItemClick(int index, List<AlbumInfo> list) {
		fragment.onItemSelected(index, list);
	}

	ItemClickCallbackImpl(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}
