/*
 * Row-click listener for the playlist list: the tapped row position goes unchanged to the static
 * TabAdd2PlayListMgtActivity.addSongsToPlaylist, so positions count rows as the activity's list
 * shows them.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

/**
 * Adds the chosen songs to the tapped playlist.
 */
final class Add2PlayListItemClickListener implements AdapterView.OnItemClickListener {
	final TabAdd2PlayListMgtActivity activity;

	Add2PlayListItemClickListener(TabAdd2PlayListMgtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TabAdd2PlayListMgtActivity.addSongsToPlaylist(activity, position);
	}
}
