/*
 * Row-click listener with the same effect as RecentlyCheckListener: a tap anywhere on the row
 * flips that item's selection, then the activity redraws its checks and updates the selection
 * title.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.ViewHolderState;

/**
 * A row tap selects or unselects that song.
 */
final class RecentlyItemClickListener implements AdapterView.OnItemClickListener {
	final TabMusicRecentlyMgtActivity activity;

	RecentlyItemClickListener(TabMusicRecentlyMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ViewHolderState item = activity.items.get(position);
		item.setSelected(!item.isSelected());
		activity.refreshCheckedItems();
		activity.updateSelectionTitle();
	}
}
