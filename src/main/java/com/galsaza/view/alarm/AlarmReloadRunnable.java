/*
 * Each attempt hands the fragment to an AlarmContextCallback, which receives the speaker's answer.
 */
package com.galsaza.view.alarm;

import com.galsaza.upnp.PlayQueueManager;

/**
 * Reads the speaker's alarms again, or waits another 500 ms while no speaker is selected.
 */
final class AlarmReloadRunnable implements Runnable {
	final AlarmListFragment fragment;

	AlarmReloadRunnable(AlarmListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// No activity means the fragment is gone; returning here also ends the chain of retries.
		if (fragment.getActivity() == null) {
			return;
		}
		PlayQueueManager manager = AlarmSettingMainActivity.getPlayQueueManager();
		if (manager != null) {
			manager.fetchDeviceInfo(new AlarmContextCallback(fragment));
		} else {
			AlarmListFragment.retryLater(fragment);
		}
	}
}
