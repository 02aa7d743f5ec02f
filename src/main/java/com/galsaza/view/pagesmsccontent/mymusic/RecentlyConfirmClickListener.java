/*
 * Confirm-button listener that finishes TabMusicRecentlyMgtActivity; no result is set for the
 * caller.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Closes the batch tool.
 */
final class RecentlyConfirmClickListener implements View.OnClickListener {
	final TabMusicRecentlyMgtActivity activity;

	RecentlyConfirmClickListener(TabMusicRecentlyMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
