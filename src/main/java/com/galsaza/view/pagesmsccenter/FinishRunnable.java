/*
 * Closes the activity on the handler thread after FinishTask runs.
 */
package com.galsaza.view.pagesmsccenter;

final class FinishRunnable implements Runnable {
	final FinishTask finishTask;

	FinishRunnable(FinishTask finishTask) {
		this.finishTask = finishTask;
	}

	@Override
	public final void run() {
		finishTask.activity.finish();
	}

}
