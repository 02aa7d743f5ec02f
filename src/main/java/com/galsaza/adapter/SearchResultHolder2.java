/*
 * Caches a search row's child views; coverImage and duration stay null unless the row's layout
 * provides them, and getView skips those features when they are null.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultHolder2 {
	final SearchResultAdapter3 adapter;

	SearchResultHolder2(SearchResultAdapter3 adapter) {
		this.adapter = adapter;
	}

	View itemView;
	ImageView coverImage;
	TextView songName;
	TextView singerName;
	TextView duration;
	Button moreButton;
}
