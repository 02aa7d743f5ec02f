/*
 * More-button handler that sends its captured position and the adapter's current results to the
 * more callback, and does nothing when none is set.
 */
package com.galsaza.adapter;

import android.view.View;

final class SearchMoreClickListener3 implements View.OnClickListener {
	final int position;
	final SearchResultAdapter3 adapter;

	SearchMoreClickListener3(SearchResultAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.moreCallback != null) {
			adapter.moreCallback.onMoreSelected(position, adapter.songs);
		}

	}
}
