/*
 * Tapping the register link opens a fresh DoubanRegisterFragment in container vfrag, the same
 * container LoginClickListener uses for the login form.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class RegisterClickListener implements View.OnClickListener {
	final DoubanLoginFragment fragment;

	RegisterClickListener(final DoubanLoginFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, new DoubanRegisterFragment(), true);
	}
}
