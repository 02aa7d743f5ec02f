/*
 * Carries the adapter and the row position that SongListAdapter attaches to each song row's more
 * button.
 */
package com.galsaza.songlist;

import android.view.View;

final class SongMoreClickListener implements View.OnClickListener {
	final int position;
	final SongListAdapter adapter;

	SongMoreClickListener(SongListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
	}

}
