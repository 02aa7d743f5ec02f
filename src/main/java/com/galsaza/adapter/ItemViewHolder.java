/*
 * Holds the child views of one SongListAdapter2 row, plus a back reference to that adapter, so a
 * recycled row can be rebound without new lookups.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	Button button;
	ImageView icon;
	View root;
	TextView title;
	TextView duration;
	TextView subtitle;
	final SongListAdapter2 adapter;

	ItemViewHolder(SongListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
