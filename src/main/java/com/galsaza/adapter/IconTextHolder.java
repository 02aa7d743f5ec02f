/*
 * Holds the icon, title and subtitle views of one row for a PlaylistPickAdapter; all three start
 * null.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IconTextHolder
{
	final PlaylistPickAdapter owner;

	IconTextHolder(PlaylistPickAdapter owner)
	{
		this.owner = owner;
	}

	ImageView iconView = null;
	TextView titleView = null;
	TextView subtitleView = null;
}
