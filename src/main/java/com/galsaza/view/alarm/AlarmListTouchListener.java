/*
 * Collapses any expanded alarm rows on each touch of the list and returns true, so the event
 * counts as consumed.
 */
package com.galsaza.view.alarm;

import android.view.MotionEvent;
import android.view.View;

final class AlarmListTouchListener implements View.OnTouchListener {
	final AlarmListFragment fragment;

	AlarmListTouchListener(AlarmListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.fragment.alarmAdapter.collapseItems();
		return true;
	}
}
