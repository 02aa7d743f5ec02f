package com.galsaza.view.alarm;

import com.galsaza.app.WAApplication;

import java.util.List;

/**
 * Replaces the adapter's alarms on the UI thread.
 */
final class AlarmListUpdater implements Runnable {
	final AlarmContextCallback callback;
	final List alarms;

	AlarmListUpdater(AlarmContextCallback callback,
			List alarms) {
		this.callback = callback;
		this.alarms = alarms;
	}

	@Override
	public final void run() {
		// The list from the callback is passed in as is; null is not checked here.
		this.callback.fragment.alarmAdapter.setAlarms(alarms);
		// the list has come: the progress opened by AlarmListFragment goes away
		WAApplication.instance.showProgress(this.callback.fragment.getActivity(), false, null);
	}
}
