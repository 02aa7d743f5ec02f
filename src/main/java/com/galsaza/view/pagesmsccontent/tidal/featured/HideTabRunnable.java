/*
 * Removes the tab bar from layout; initViews posts it when one or no section is available.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import android.view.View;

final class HideTabRunnable implements Runnable {
	
	private final TidalTracksFragment owner;
	
	HideTabRunnable(TidalTracksFragment fragment)
	{
		super();
		owner = fragment;
	}

		@Override
		public void run() {
			owner.tabLayout.setVisibility(View.GONE);
		}
	}
