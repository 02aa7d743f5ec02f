/*
 * Click listener that forwards to the static RecentlyPlayedDetailFragment.togglePlay with its
 * owner, so the play and pause logic lives in the fragment.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * The header's play button: plays the playlist, or pauses and resumes it while it plays.
 */
final class DetailPlayClickListener implements View.OnClickListener {
	final RecentlyPlayedDetailFragment owner;

	DetailPlayClickListener(RecentlyPlayedDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		RecentlyPlayedDetailFragment.togglePlay(owner);
	}
}
