/*
 * Forwards a delete tap on a play queue row to the activity's deleteSong, using the position
 * captured when the row was bound.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final CurrPlayListAdapter adapter;
	final int position;

	DeleteClickListener(CurrPlayListAdapter paramCurrPlayListAdapter,
			int paramInt) {
		this.adapter = paramCurrPlayListAdapter;
		this.position = paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		adapter.activity.deleteSong(position);
	}
}
