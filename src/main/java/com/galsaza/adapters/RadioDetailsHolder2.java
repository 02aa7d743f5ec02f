/*
 * Caches the four views of a radio item row.
 */
package com.galsaza.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class RadioDetailsHolder2 {
	TextView title;
	ImageView icon;
	TextView description;
	ImageView moreIcon;
}
