/*
 * View holder kept in a search result row's tag, caching the cover, the texts, the duration and
 * the more button.
 */
package com.galsaza.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchItemHolder {
	View itemView;
	ImageView coverView;
	TextView titleView;
	TextView artistView;
	TextView durationView;
	Button moreButton;
}
