/*
 * Consumes every touch on the music menu's root view by returning true and does nothing else with
 * it.
 */
package com.galsaza.view.alarm;

import android.view.MotionEvent;
import android.view.View;

final class MusicMenuTouchListener implements View.OnTouchListener {
	final MusicMenuFragment fragment;

	MusicMenuTouchListener(MusicMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
