/*
 * Returns true for every touch, so the login form's root view consumes touches instead of passing
 * them to the views beneath it.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
	
	final DoubanLoginFragment fragment;

	TouchConsumeListener(DoubanLoginFragment f) {
		fragment = f;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
