/*
 * Collects the selected rows of the batch tool and opens TabAdd2PlayListMgtActivity with them
 * under the extra ADD_TO_PLAYLIST; with nothing selected, the picker still opens with an empty
 * list.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.Intent;
import android.view.View;

import com.galsaza.model.ViewHolderState;

import java.util.ArrayList;

/**
 * Opens the playlist picker with the selected songs.
 */
final class RecentlyAddClickListener implements View.OnClickListener {
	final TabMusicRecentlyMgtActivity activity;

	RecentlyAddClickListener(TabMusicRecentlyMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ArrayList<ViewHolderState> selected = new ArrayList<ViewHolderState>();
		for (ViewHolderState item : activity.items) {
			if (item.isSelected()) {
				// A copy without the row view, which cannot travel in the intent.
				ViewHolderState song = new ViewHolderState();
				song.setInfo(item.getInfo());
				song.setSelected(true);
				selected.add(song);
			}
		}
		Intent intent = new Intent(activity, TabAdd2PlayListMgtActivity.class);
		// The list goes into the intent as a Serializable ArrayList, so ViewHolderState and its
		// info must be serializable.
		intent.putExtra("ADD_TO_PLAYLIST", selected);
		activity.startActivity(intent);
	}
}
