/*
 * Toggles the selection of every item: the activity's allSelected flag is inverted and applied
 * through setAllSelected, then the checked rows and the title are refreshed.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Selects every song, or none when all are selected already.
 */
final class RecentlySelectAllClickListener implements View.OnClickListener {
	final TabMusicRecentlyMgtActivity activity;

	RecentlySelectAllClickListener(TabMusicRecentlyMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Reading allSelected before the call is what makes each click flip the state.
		TabMusicRecentlyMgtActivity.setAllSelected(activity, !activity.allSelected);
		activity.refreshCheckedItems();
		activity.updateSelectionTitle();
	}
}
