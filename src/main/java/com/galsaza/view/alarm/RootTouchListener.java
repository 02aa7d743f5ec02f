/*
 * Consumes every touch on AlarmPickerFragment's root view by returning true, so no touch there is
 * handed on.
 */
package com.galsaza.view.alarm;

import android.view.MotionEvent;
import android.view.View;

final class RootTouchListener implements View.OnTouchListener {
	RootTouchListener(AlarmPickerFragment alarmPickerFragment) {
		this.fragment = alarmPickerFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	final AlarmPickerFragment fragment;
}
