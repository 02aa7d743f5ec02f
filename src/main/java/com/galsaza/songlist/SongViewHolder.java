/*
 * Caches the child views of one song row, so rebinding a recycled view skips the findViewById
 * lookups.
 */
package com.galsaza.songlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class SongViewHolder {
	TextView title;
	TextView artist;
	TextView duration;
	ImageView cover;
	Button moreButton;
	View rootView;
}
