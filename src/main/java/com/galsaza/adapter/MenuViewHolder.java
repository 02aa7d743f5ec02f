/*
 * Caches the views of one menu row. switchView is set only for switch rows, and all three stay
 * null for separators.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder
{
	final MenuAdapter adapter;
	
	public ImageView switchView;
	public ImageView iconView;
	public TextView titleView;

	MenuViewHolder(MenuAdapter adapter)
	{
		this.adapter = adapter;
	}
}
