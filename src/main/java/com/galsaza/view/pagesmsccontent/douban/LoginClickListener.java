/*
 * Each tap opens a fresh DoubanLoginFragment in container vfrag through FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class LoginClickListener implements View.OnClickListener {
	final DoubanFragment fragment;
	
	LoginClickListener(DoubanFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, new DoubanLoginFragment(), true);
	}
}
