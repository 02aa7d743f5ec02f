/*
 * Touch listener set on the version page's root view by AboutFragment; it returns true for each
 * event without checking it.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.MotionEvent;
import android.view.View;

final class AboutTouchListener implements View.OnTouchListener {
	final AboutFragment fragment;

	AboutTouchListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	// consume every touch on this view
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
