/*
 * Forwards a tap on an album icon to the owning adapter's listener, with the item at the stored
 * position, when a listener is set.
 */
package com.galsaza.adapters;

import android.view.View;

final class AlbumClickListener implements View.OnClickListener {
	final AlbumGridAdapter owner;
	final int position;

	AlbumClickListener(AlbumGridAdapter a, int pos) {
		this.owner = a;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.listener != null) {
			this.owner.listener.onAlbumClick(this.owner.items.get(this.position));
		}
	}
}
