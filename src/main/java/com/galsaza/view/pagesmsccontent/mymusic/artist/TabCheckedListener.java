/*
 * Maps the checked radio button to a tab index (0 songs, 1 artists, 2 albums) and runs that tab's
 * search. selectedTab is set before the search because the filter runnables and row actions read
 * it; unknown ids change nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.widget.RadioGroup;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MusicSearchFragment fragment;

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedItem) {
			if (checkedItem == fragment.radioMusic.getId()) {
				fragment.selectedTab = 0;
				fragment.searchMusic();

			} else if (checkedItem == fragment.radioSinger.getId()) {
				fragment.selectedTab = 1;
				fragment.searchArtists();

			} else if (checkedItem == fragment.radioSpecial.getId()) {
				fragment.selectedTab = 2;
				fragment.searchAlbums();

			}
	}

	TabCheckedListener(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}
