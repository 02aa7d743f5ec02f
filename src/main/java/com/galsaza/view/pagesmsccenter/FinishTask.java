/*
 * Fires on a Timer thread. It hides the progress dialog and then posts FinishRunnable, so finish()
 * is called through the activity's handler.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class FinishTask extends TimerTask {
	final CurrPlayListActivity activity;

	FinishTask(CurrPlayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgress(activity, false, null);
		activity.handler.post(new FinishRunnable(this));

	}
}
