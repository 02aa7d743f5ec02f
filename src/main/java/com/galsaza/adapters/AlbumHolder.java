/*
 * Caches a cell's title, cover and subtitle views for reuse.
 */
package com.galsaza.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class AlbumHolder {
	TextView title;
	ImageView icon;
	TextView description;
}
