/*
 * Caches one track row's child views, so TidalTrackAdapter can rebind a recycled row without
 * repeating the lookups.
 */
package com.galsaza.tidal2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class TrackViewHolder {
	View rootView;
	TextView number;
	TextView artist;
	TextView title;
	TextView duration;
	ImageView cover;
	Button moreButton;
}
