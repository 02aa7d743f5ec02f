/*
 * Click handler for a search row's more button. It passes its position and the adapter's current
 * item list to changeListener.onSearchChanged when a listener is set.
 */
package com.galsaza.adapter;

import android.view.View;

final class SearchMoreClickListener implements View.OnClickListener {
	final SearchResultAdapter outer;
	final int position;

	SearchMoreClickListener(SearchResultAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	public final void onClick(View paramView) {
		if (this.outer.changeListener != null)
			this.outer.changeListener.onSearchChanged(this.position,this.outer.getItems());
	}
}
