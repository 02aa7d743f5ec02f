/*
 * Caches the icon, name and song-count views of one music category row, found once at inflation.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuMusicViewHolder
{
	final MenuMusicAdapter adapter;

	public ImageView iconView;
	public TextView titleView;
	public TextView countView;

	MenuMusicViewHolder(MenuMusicAdapter adapter)
	{
		this.adapter = adapter;
	}
}
