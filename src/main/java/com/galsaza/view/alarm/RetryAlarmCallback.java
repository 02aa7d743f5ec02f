/*
 * Continues a save after browseQueueItem. Success calls saveAlarm with the stored arguments, where
 * udn holds the fragment's sourceName and title holds the resolved source. Failure shows the
 * message, cancels the timeout and hides the progress, but unlike AlarmResultCallback it leaves
 * the page open.
 */
package com.galsaza.view.alarm;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class RetryAlarmCallback implements ResultCallback {
	@Override
	public void onFailure(Throwable throwable) {
		WAApplication.instance.showMessage(null, failMessage);
		fragment.handler.removeCallbacks(fragment.timeoutRunnable);
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}

	@Override
	public void onSuccess(Map map1) {
		fragment.saveAlarm(device, udn, title, failMessage);
	}

	RetryAlarmCallback(AlarmPickerFragment fragment, PlayQueueManager device,
			String udn, String title, String failMessage) {
		this.fragment = fragment;
		this.device = device;
		this.udn = udn;
		this.title = title;
		this.failMessage = failMessage;
		return;
	}

	final AlarmPickerFragment fragment;
	final PlayQueueManager device;
	final String udn;
	final String title;
	final String failMessage;
}
