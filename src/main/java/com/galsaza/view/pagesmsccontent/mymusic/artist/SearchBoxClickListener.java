/*
 * Tapping the search box opens the fragment's search popup, passing it the tapped view.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.view.View;

final class SearchBoxClickListener implements View.OnClickListener {
	final MusicSearchFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.searchDialog.show(v);

	}

	SearchBoxClickListener(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}
