/*
 * More-button handler that forwards its captured position and the adapter's song list to the more
 * callback, if one is set.
 */
package com.galsaza.adapter;

import android.view.View;

final class PlayHistoryMoreClickListener implements View.OnClickListener {
	final int pos;
	final PlayHistoryAdapter adapter;

	PlayHistoryMoreClickListener(PlayHistoryAdapter adapter, int pos) {
		this.adapter = adapter;
		this.pos = pos;
	}

	@Override
	public void onClick(View v) {
		if (adapter.moreListener != null) {
			adapter.moreListener.onMoreClick(pos, adapter.songs);

		}
	}
}
