/*
 * When a selection is made in the search popup, reruns the search for the selected tab; the filter
 * runnables then read the popup's input text. Tabs outside 0 to 2 do nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.model.TrackInfo2;
import com.galsaza.view.dlg.SearchSelectListener;

final class SearchDialogListenerImpl implements SearchSelectListener {
	final MusicSearchFragment fragment;

	@Override
	public void onSelect(TrackInfo2 info) {
		if (fragment.selectedTab == 0) { // 音乐
			fragment.searchMusic();
		} else if (1 == fragment.selectedTab) { // 歌手
			fragment.searchArtists();
		} else if (2 == fragment.selectedTab) {// 专辑
			fragment.searchAlbums();
		}

	}

	SearchDialogListenerImpl(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}
