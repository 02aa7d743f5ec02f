/*
 * Shows the fixed tab bar above the list when scrolling starts with a positive value from
 * ScrollListenerBase, and hides it otherwise; the other two callbacks do nothing.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.view.View;
import android.widget.AbsListView;

import com.galsaza.adapter.ScrollListenerBase;

final class SearchScrollListener extends ScrollListenerBase {
	
	final TtpodSearchFragment fragment;

	SearchScrollListener(TtpodSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemVisible(AbsListView paramAbsListView, int paramInt) {
	}

	@Override
	public final void onScrollIdle(int paramInt) {
	}

	@Override
	public final void onScrollStart(int paramInt) {
		// Zero and negative values both remove the bar from the layout with GONE.
		if (paramInt > 0) {
			this.fragment.tabHostLayout.setVisibility(View.VISIBLE);
		} else {
			this.fragment.tabHostLayout.setVisibility(View.GONE);
		}
	}
}
