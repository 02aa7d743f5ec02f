/*
 * Collapses expanded alarm rows when the page's root view is touched, and consumes every such
 * touch by returning true.
 */
package com.galsaza.view.alarm;

import android.view.MotionEvent;
import android.view.View;

final class AlarmRootTouchListener implements View.OnTouchListener {
	final AlarmListFragment fragment;

	AlarmRootTouchListener(AlarmListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.fragment.alarmAdapter.collapseItems();
		return true;
	}
}
