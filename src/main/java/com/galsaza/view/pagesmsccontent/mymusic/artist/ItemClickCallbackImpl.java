/*
 * Forwards taps on the adapter's "more" button, with the row index and list, to onItemSelected,
 * which opens the option menu for that item.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import java.util.List;

import com.galsaza.adapter.MoreClickCallback;
import com.galsaza.model.AlbumInfo;

final class ItemClickCallbackImpl implements MoreClickCallback {
	final MusicSearchFragment fragment;

	@Override
	public void onMoreClick(int index, List<AlbumInfo> list) {
		fragment.onItemSelected(index, list);
	}

	ItemClickCallbackImpl(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}
