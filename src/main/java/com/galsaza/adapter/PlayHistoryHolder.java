/*
 * Caches one play-history row's child views so a recycled row can be rebound without looking them
 * up again.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PlayHistoryHolder {
	final PlayHistoryAdapter adapter;

	PlayHistoryHolder(PlayHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	View itemView;
	ImageView icon;
	TextView songName;
	TextView singerName;
	ImageView moreButton;
}
