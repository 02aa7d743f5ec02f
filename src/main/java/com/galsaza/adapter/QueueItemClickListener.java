/*
 * Passes a tapped queue row's bound position to the adapter's selection listener, doing nothing
 * while none is set.
 */
package com.galsaza.adapter;

import android.view.View;

final class QueueItemClickListener implements View.OnClickListener
{
	final PlayingQueueAdapter adapter;
	final int position;

	QueueItemClickListener(PlayingQueueAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View arg0)
	{
		if (adapter.itemClickListener != null)
			adapter.itemClickListener.onItemSelected(position);
	}
}
