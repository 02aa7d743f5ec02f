/*
 * Row tap handler for SearchResultAdapter that reports its captured position to the adapter's item
 * listener, if one is set at click time.
 */
package com.galsaza.adapters;

import android.view.View;

final class SearchItemClickListener implements View.OnClickListener{
	final SearchResultAdapter owner;
	final int position;
	SearchItemClickListener(SearchResultAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.itemListener != null) {
			owner.itemListener.onItemClick(position);
		}
	}
}
