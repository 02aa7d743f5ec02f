/*
 * Click handler for one SongListAdapter2 row. It forwards its fixed position to
 * songCallback.onSelected and does nothing while songCallback is null.
 */
package com.galsaza.adapter;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
	final SongListAdapter2 outer;
	final int position;

	PositionClickListener(SongListAdapter2 outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	public final void onClick(View paramView) {
		if (this.outer.songCallback != null)
			this.outer.songCallback.onSelected(this.position);
	}
}
