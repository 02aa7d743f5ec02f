/*
 * Shows the empty-list label unless the song adapter holds more than one item; a null adapter, or
 * a count of zero or one, keeps the label visible.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import android.view.View;

final class EmptyViewUpdater implements Runnable {
	
	EmptyViewUpdater(TtpodFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.songAdapter != null && fragment.songAdapter.getCount() > 1) {
        	fragment.emptyView.setVisibility(View.GONE);
        } else {
        	fragment.emptyView.setVisibility(View.VISIBLE);
        }
	}
	
	private final TtpodFragment fragment;
}
