/*
 * Click listener for both album page types. The constructor used sets one field, and onClick calls
 * AlbumDetailFragment.addPreset or AlbumDetailFragment2.showPresetWindow to match.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;

/**
 * The header's preset button saves the loaded list to a preset key.
 */
final class PresetClickListener implements View.OnClickListener {

	private AlbumDetailFragment fragment;

	private AlbumDetailFragment2 fragment2;

	PresetClickListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	PresetClickListener(AlbumDetailFragment2 fragment) {
		this.fragment2 = fragment;
	}

	@Override
	public void onClick(View view) {
		// With the second constructor fragment stays null, so the AlbumDetailFragment2 path runs.
		if (fragment != null) {
			AlbumDetailFragment.addPreset(fragment);
		} else {
			AlbumDetailFragment2.showPresetWindow(fragment2);
		}
	}
}
