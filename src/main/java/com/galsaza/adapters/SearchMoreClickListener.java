/*
 * More-button handler for SearchResultAdapter rows that fires onMoreClick when the adapter has a
 * more listener.
 */
package com.galsaza.adapters;

import android.view.View;

final class SearchMoreClickListener implements View.OnClickListener{
	final SearchResultAdapter owner;
	final int position;
	SearchMoreClickListener(SearchResultAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.moreListener != null) {
			owner.moreListener.onMoreClick();
		}
	}
}
