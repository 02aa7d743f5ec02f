/*
 * One-shot hook that runs just before a row view draws. It unregisters itself, hides the row's
 * progress view and rebinds the row through bindGroupItem.
 */
package com.galsaza.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galsaza.model.DeviceItem;

final class HidePanelPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final SortViewAdapter outer;
	final View view;
	final MediaViewHolder holder;
	final DeviceItem device;
	final int index;

	HidePanelPreDrawListener(SortViewAdapter adapter,
			final View v, final MediaViewHolder viewHolder,
			final DeviceItem dev, final int index2) {
		
		
		outer = adapter;
		view = v;
		holder = viewHolder;
		device = dev;
		index = index2;
	}

	@Override
	public boolean onPreDraw() {
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		holder.progressView.setVisibility(View.GONE);
		outer.bindGroupItem(holder, device);

		// Returning false cancels the current draw pass, so the row first appears on the next pass
		// with its rebound content.
		return false;
	}
	
}
