/*
 * Click listener for either album page type. The constructor used sets exactly one field, and
 * onClick dispatches to that class's static play method.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;

/**
 * The header's play button: toggles playback when the album is playing, else queues it.
 */
final class PlayClickListener implements View.OnClickListener {

	private AlbumDetailFragment fragment;

	private AlbumDetailFragment2 fragment2;

	PlayClickListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	PlayClickListener(AlbumDetailFragment2 fragment) {
		this.fragment2 = fragment;
	}

	@Override
	public void onClick(View view) {
		// fragment is null only when the AlbumDetailFragment2 constructor was used.
		if (fragment != null) {
			AlbumDetailFragment.togglePlay(fragment);
		} else {
			AlbumDetailFragment2.togglePlayback(fragment2);
		}
	}
}
