/*
 * Forwards a tap on a history row's icon to the adapter's listener, together with the row position
 * fixed at bind time.
 */
package com.galsaza.adapter;

import android.view.View;

final class HistoryClickListener implements View.OnClickListener
{
	final HistoryAdapter adapter;
	final int position;

	HistoryClickListener(HistoryAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View arg0)
	{
		if (adapter.listener != null)
		{
			adapter.listener.onDeleteItem(position, adapter.items);
		}
	}
}
