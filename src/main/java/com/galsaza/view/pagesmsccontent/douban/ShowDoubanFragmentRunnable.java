/*
 * After a successful login, replaces the login form in container vfrag with a new DoubanFragment
 * that carries the returned user. If the login form has lost its activity, the new fragment is
 * dropped unused.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class ShowDoubanFragmentRunnable implements Runnable {
	final LoginResultCallback callback;
	final org.teleal.cling.support.c.a.a.d.b user;
	
	ShowDoubanFragmentRunnable(LoginResultCallback c, org.teleal.cling.support.c.a.a.d.b l) {
		callback = c;
		user = l;
	}
	
	@Override
	public void run() {
		DoubanFragment frag = new DoubanFragment();
		if (callback.fragment.getActivity() != null) {
			frag.setCurrentUser(user);
			FragmentNavigator.showFragment(callback.fragment.getActivity(), R.id.vfrag, frag);
		}
	}
}
