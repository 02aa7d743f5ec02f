/*
 * Receives the answer to the logout view's Tidal action request. Both outcomes first hide the
 * progress dialog. Success posts ShowLoginFragmentRunnable, which sets needLogin and opens
 * TidalListFragment. An error posts LoginErrorToastRunnable, which clears needLogin and shows the
 * login error message.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.ModelBase;
import com.galsaza.tidal.LoginCallback;

final class TidalSessionCallback implements LoginCallback {

	final TidalHomeFragment fragment;

	TidalSessionCallback(TidalHomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoginLoaded(ModelBase info) {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		if (fragment.handler17 != null)
			fragment.handler17.post(new ShowLoginFragmentRunnable(this));
		
	}

	@Override
	public void onError() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		if (fragment.handler17 != null) 
			fragment.handler17.post(new LoginErrorToastRunnable(this));
		
	}
}
