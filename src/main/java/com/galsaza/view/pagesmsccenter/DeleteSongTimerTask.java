/*
 * Runs on a Timer thread 3 s after DeleteSongRunnable. It hides the progress dialog, then posts
 * DeleteSuccessRunnable so the list is changed on the activity's handler thread.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class DeleteSongTimerTask extends TimerTask {
	final DeleteSongRunnable parentTask;

	DeleteSongTimerTask(DeleteSongRunnable parentTask) {
		super();
		this.parentTask = parentTask;
	}

	@Override
	public final void run() {

		WAApplication.instance.showProgress(parentTask.callback.activity, false, null);
		parentTask.callback.activity.handler.post(new DeleteSuccessRunnable(this));
	}

}
