/*
 * Click handler for one SongListAdapter2 row. It passes its fixed position and the adapter's songs
 * list to moreCallback.onListChanged, and does nothing while moreCallback is null.
 */
package com.galsaza.adapter;

import android.view.View;

final class CallbackClickListener implements View.OnClickListener {
	final SongListAdapter2 outer;
	final int position;

	public final void onClick(View paramView) {
		if (this.outer.moreCallback != null)
			this.outer.moreCallback.onListChanged(this.position, this.outer.songs);
	}

	CallbackClickListener(SongListAdapter2 outer, int position) {
		this.outer = outer;
		this.position = position;
	}
}
