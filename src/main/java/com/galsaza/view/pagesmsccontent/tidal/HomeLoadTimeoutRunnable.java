/*
 * Hides the progress dialog on the fragment's activity. TidalHomeFragment posts it 20 seconds
 * after requesting user info.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;

final class HomeLoadTimeoutRunnable implements Runnable {

	final TidalHomeFragment fragment;

	HomeLoadTimeoutRunnable(TidalHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}
}
