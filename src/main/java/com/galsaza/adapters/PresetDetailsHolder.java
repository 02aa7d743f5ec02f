/*
 * Caches the four views of a preset station row.
 */
package com.galsaza.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class PresetDetailsHolder {
	TextView title;
	ImageView icon;
	TextView description;
	ImageView moreIcon;
}
