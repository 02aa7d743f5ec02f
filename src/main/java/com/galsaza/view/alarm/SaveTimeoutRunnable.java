/*
 * Posted 12 seconds after a save starts; unless a callback removed it, it only hides the progress
 * dialog.
 */
package com.galsaza.view.alarm;

import com.galsaza.app.WAApplication;

final class SaveTimeoutRunnable implements Runnable {
	SaveTimeoutRunnable(AlarmPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}

	final AlarmPickerFragment fragment;
}
