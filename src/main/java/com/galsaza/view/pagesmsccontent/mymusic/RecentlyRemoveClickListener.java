/*
 * Removes the activity's selected items through its static removeSelectedItems, then updates the
 * selection title so the shown count matches what is left.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Removes the selected songs from the list (and from the recently played record).
 */
final class RecentlyRemoveClickListener implements View.OnClickListener {
	final TabMusicRecentlyMgtActivity activity;

	RecentlyRemoveClickListener(TabMusicRecentlyMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TabMusicRecentlyMgtActivity.removeSelectedItems(activity);
		activity.updateSelectionTitle();
	}
}
