/*
 * Row click handler that passes its captured position and the adapter's current song list to the
 * item callback, and does nothing while no callback is set.
 */
package com.galsaza.adapter;

import android.view.View;

final class PlayHistoryItemClickListener implements View.OnClickListener {
	final int pos;
	final PlayHistoryAdapter adapter;

	PlayHistoryItemClickListener(PlayHistoryAdapter adapter, int pos) {
		this.adapter = adapter;
		this.pos = pos;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(pos, adapter.songs);
		}

	}

}
