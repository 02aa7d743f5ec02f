/*
 * Runs on handler17 after TidalSessionCallback reports an error. It clears the static needLogin
 * flag shared by the Tidal fragments, then shows the login error string.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class LoginErrorToastRunnable implements Runnable {

	final TidalSessionCallback callback;

	LoginErrorToastRunnable(TidalSessionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		TidalBaseFragment.needLogin = false;
        WAApplication.instance.showMessage(callback.fragment.getActivity(),
                callback.fragment.resources.getString(R.string.sourcemanage_tidal_login_007));
    }
}
