/*
 * Click listener that forwards to the static RecentlyPlayedDetailFragment.showPresetDialog with
 * its owner, leaving the preset choice and the saving to that dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * The header's preset button: offers to save the playlist to a preset key of the speaker.
 */
final class DetailPresetClickListener implements View.OnClickListener {
	final RecentlyPlayedDetailFragment owner;

	DetailPresetClickListener(RecentlyPlayedDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		RecentlyPlayedDetailFragment.showPresetDialog(owner);
	}
}
