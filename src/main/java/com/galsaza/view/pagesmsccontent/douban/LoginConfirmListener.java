/*
 * Checks the name first, then the password, for emptiness, and shows one message for the first
 * empty field. When both are filled it opens the wait dialog, posts a 60-second
 * LoginTimeoutRunnable and calls login.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class LoginConfirmListener implements View.OnClickListener {
	final DoubanLoginFragment fragment;

	LoginConfirmListener(final DoubanLoginFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		
		// The name is not trimmed, so a name made only of spaces passes the emptiness check below.
		String name = fragment.nameEdit.getText().toString();
		String password = fragment.passwordEdit.getText().toString();

		if (name.length() <= 0) {
			WAApplication.instance.showMessage(fragment.getActivity(),
					WAApplication.instance.getResources().getString(R.string.douban_result_no_name));
		} else if (password.length() <= 0) {
			WAApplication.instance.showMessage(fragment.getActivity(),
					WAApplication.instance.getResources().getString(R.string.douban_result_no_password));
		} else {
			WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
			fragment.handler.postDelayed(new LoginTimeoutRunnable(this), 60000);
			fragment.loginService.login(name, password, fragment.loginResultCallback);
		}
	}
}
