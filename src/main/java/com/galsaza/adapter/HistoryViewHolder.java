/*
 * Caches the icon and title views of one history row, filled in once when the row is inflated.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder
{
	final HistoryAdapter adapter;

	public ImageView iconView;
	public TextView titleView;

	HistoryViewHolder(HistoryAdapter adapter)
	{
		this.adapter = adapter;
	}
}
