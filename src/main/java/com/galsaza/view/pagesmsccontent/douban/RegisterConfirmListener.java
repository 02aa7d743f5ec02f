/*
 * Checks the trimmed name, then the password length, and shows one message for the first rule
 * broken. When both pass it opens the wait dialog, clears pending posts, posts a 60-second
 * RegisterTimeoutRunnable and calls register.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class RegisterConfirmListener implements View.OnClickListener {

	final DoubanRegisterFragment fragment;

	RegisterConfirmListener(DoubanRegisterFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {

		String user = fragment.nameEdit.getText().toString().trim();
		String password = fragment.passwordEdit.getText().toString();
		
		// a user name starts with a letter and holds only letters, digits, CJK characters, '-' and '_'
		boolean isValidUsername = user.length() > 0 && user.length() < 30;
		
		if (isValidUsername) {
			char first = user.charAt(0);
			isValidUsername = (first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z');
		}
		if (isValidUsername) {
			// Each allowed class is stripped in turn, and anything left over is a disallowed
			// character; for "a_b.c" the remainder is ".", so the name fails.
			String rest = user.replaceAll("[\u4e00-\u9fa5]", "");
			rest = rest.replaceAll("[0-9]", "");
			rest = rest.replaceAll("[-_]", "");
			rest = rest.replaceAll("[a-zA-Z]", "");
			isValidUsername = rest.length() == 0;
		}
		if (!isValidUsername) {
			WAApplication.instance.showMessage(fragment.getActivity(), fragment.getString(R.string.douban_result_invalid_username));
		} else if (password.length() < 4) {
			WAApplication.instance.showMessage(fragment.getActivity(), fragment.getString(R.string.douban_result_password_too_short));
		} else {
			WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
			if (fragment.handler != null)
				fragment.handler.removeCallbacksAndMessages(null);
			fragment.handler.postDelayed(new RegisterTimeoutRunnable(this), 60000);
			fragment.registerService.register(user, password, fragment.registerCallback);
		}
	}
}
