/*
 * Row click handler that passes its captured position to the search adapter's item callback, and
 * does nothing while no callback is set.
 */
package com.galsaza.adapter;

import android.view.View;

final class SearchItemClickListener3 implements View.OnClickListener {
	final int position;
	final SearchResultAdapter3 adapter;

	SearchItemClickListener3(SearchResultAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.itemCallback != null) {
			adapter.itemCallback.onItemSelected(position);

		}

	}
}
