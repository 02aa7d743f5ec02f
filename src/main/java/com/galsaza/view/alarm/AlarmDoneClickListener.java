/*
 * The adapter's open items are collapsed before finishing. A detached fragment has no activity,
 * and then only the collapse happens.
 */
package com.galsaza.view.alarm;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The list's done button: closes the alarm screen.
 */
final class AlarmDoneClickListener implements View.OnClickListener {
	final AlarmListFragment fragment;

	AlarmDoneClickListener(AlarmListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.alarmAdapter.collapseItems();
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			activity.finish();
		}
	}
}
