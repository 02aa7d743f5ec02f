package com.galsaza.view.pagesmsccontent.douban;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/** Back on the registration form returns to the login form below it. */
final class RegisterBackListener implements View.OnClickListener {
	final DoubanRegisterFragment fragment;

	RegisterBackListener(DoubanRegisterFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			activity.getSupportFragmentManager().popBackStack();
		}
	}
}
