/*
 * Hides the progress dialog that the logout view's click showed; HeaderClickListener posts it with
 * a 20-second delay.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;

final class ReloadTimeoutRunnable implements Runnable {

	final TidalHomeFragment fragment;

	ReloadTimeoutRunnable(TidalHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false,
				null);

	}
}
