/*
 * Back-button listener for the playlist picker; a tap finishes TabAdd2PlayListMgtActivity without
 * adding anything.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Closes the playlist picker.
 */
final class Add2PlayListBackClickListener implements View.OnClickListener {
	final TabAdd2PlayListMgtActivity activity;

	Add2PlayListBackClickListener(TabAdd2PlayListMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
