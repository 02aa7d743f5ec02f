/*
 * For the fragment held by a LoginRequestCallback, shows the login error string from that
 * fragment's resources, then hides the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class TidalLoginErrorRunnable implements Runnable {

	final LoginRequestCallback callback;

	TidalLoginErrorRunnable(LoginRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		WAApplication.instance.showMessage(callback.fragment.getActivity(),
				callback.fragment.resources.getString(R.string.sourcemanage_tidal_login_007));
		WAApplication.instance.showProgress(callback.fragment.getActivity(), false, null);
	}
}
