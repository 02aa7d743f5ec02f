/*
 * Receives the user info answer for TidalHomeFragment. On success it hides the progress dialog and
 * posts LoginResultRunnable to handler17. On error it posts ReloadHomeRunnable, which hides the
 * dialog and shows the empty view.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TrackInfo;
import com.galsaza.tidal.UserInfoCallback;

final class TidalLoginCallback implements UserInfoCallback {

	final TidalHomeFragment fragment;

	TidalLoginCallback(TidalHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUserInfoLoaded(TrackInfo info) {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		if (fragment.handler17 != null)
			fragment.handler17.post(new LoginResultRunnable(this, info));
	}

	@Override
	public void onError() {
		if (fragment.handler17 != null)
			fragment.handler17.post(new ReloadHomeRunnable(this));
	}
}
