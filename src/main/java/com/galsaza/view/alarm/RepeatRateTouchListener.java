/*
 * Consumes every touch on the repeat page's root view by returning true, with no other effect.
 */
package com.galsaza.view.alarm;

import android.view.MotionEvent;
import android.view.View;

final class RepeatRateTouchListener implements View.OnTouchListener {

	final RepeatRateFragment fragment;

	RepeatRateTouchListener(RepeatRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
