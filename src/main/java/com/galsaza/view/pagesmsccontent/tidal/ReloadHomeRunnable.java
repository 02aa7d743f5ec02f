/*
 * Runs on handler17 when user info cannot be fetched. It hides the progress dialog and makes the
 * home fragment's empty view visible.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;

final class ReloadHomeRunnable implements Runnable {

	final TidalLoginCallback callback;

	ReloadHomeRunnable(TidalLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(callback.fragment.getActivity(), false, null);
		callback.fragment.setEmptyVisible(true);
	}
}
