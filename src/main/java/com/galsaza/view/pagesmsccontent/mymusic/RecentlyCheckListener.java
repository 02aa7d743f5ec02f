/*
 * Check-mark listener that flips the selection of the row at position in the activity's items,
 * then asks the activity to redraw the checks and its selection title.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.RecentlyAdapter;
import com.galsaza.model.ViewHolderState;

/**
 * A tap on a row's check mark selects or unselects that song.
 */
final class RecentlyCheckListener implements RecentlyAdapter.CheckListener {
	final TabMusicRecentlyMgtActivity activity;

	RecentlyCheckListener(TabMusicRecentlyMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckTapped(int position) {
		ViewHolderState item = activity.items.get(position);
		item.setSelected(!item.isSelected());
		activity.refreshCheckedItems();
		activity.updateSelectionTitle();
	}
}
