/*
 * Click handler on a whole search result row. It passes its fixed position to the adapter's
 * clickListener.onMoreClick and skips the call when no listener is set.
 */
package com.galsaza.adapter;

import android.view.View;

final class SearchItemClickListener implements View.OnClickListener {
	final SearchResultAdapter outer;
	final int position;

	SearchItemClickListener(SearchResultAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	public final void onClick(View paramView) {
		if (this.outer.clickListener != null)
			this.outer.clickListener.onMoreClick(this.position);
	}
}
