/*
 * Click listener that forwards each tap to the static TabAdd2PlayListMgtActivity.showMkdirDialog,
 * passing along the activity it was built with.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Asks for the name of a new playlist.
 */
final class Add2PlayListEditClickListener implements View.OnClickListener {
	final TabAdd2PlayListMgtActivity activity;

	Add2PlayListEditClickListener(TabAdd2PlayListMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TabAdd2PlayListMgtActivity.showMkdirDialog(activity);
	}
}
