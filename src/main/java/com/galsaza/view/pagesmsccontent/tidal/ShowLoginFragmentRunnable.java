/*
 * Runs on handler17 after the logout view's Tidal action request succeeds. It sets the shared
 * needLogin flag and pushes a new TidalListFragment with the flag false, where the menu pages pass
 * true.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class ShowLoginFragmentRunnable implements Runnable {

	final TidalSessionCallback callback;

	ShowLoginFragmentRunnable(TidalSessionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		TidalBaseFragment.needLogin = true;
		TidalListFragment frag = new TidalListFragment();
		FragmentNavigator.showFragment(callback.fragment.getActivity(), R.id.vfrag, frag, false);
	}
}
