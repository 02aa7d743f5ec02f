/*
 * Caches the root, title, artist and duration views of one queue row, set once at inflation.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.TextView;

final class QueueViewHolder
{
	final PlayingQueueAdapter adapter;

	View rootView;
	TextView titleView;
	TextView artistView;
	TextView durationView;

	QueueViewHolder(PlayingQueueAdapter adapter)
	{
		this.adapter = adapter;
	}
}
