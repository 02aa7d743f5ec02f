/*
 * Hides the application's progress indicator for the owning fragment's activity when it runs.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.app.WAApplication;

final class DismissWaitRunnable implements Runnable {
	DismissWaitRunnable(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(owner.getActivity(), false, null);
	}

	final ContentBrowseFragment owner;
}
