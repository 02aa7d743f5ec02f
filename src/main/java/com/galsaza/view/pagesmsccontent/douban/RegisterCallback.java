/*
 * Answers registration for DoubanRegisterFragment, and every path closes the wait dialog. A
 * failure clears the handler and shows a message. The result "duplicate_uid" shows the
 * already-registered message. Any other result clears the handler, which removes the 60-second
 * timeout, and posts RegisterSuccessTask with that result. Messages are shown only while isAdded
 * is true, because getString needs an attached fragment.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.douban.AddFavoriteHandler;

final class RegisterCallback implements AddFavoriteHandler {

	final DoubanRegisterFragment fragment;

	RegisterCallback(DoubanRegisterFragment f) {
		fragment = f;
	}
	
	@Override
	public void onRegisterFailed() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		if (fragment.handler != null)
			fragment.handler.removeCallbacksAndMessages(null);
		if (fragment.isAdded())
			WAApplication.instance.showMessage(fragment.getActivity(), fragment.getString(R.string.douban_result_failed_registered));
	}
	
	@Override
	public void onRegisterResult(String result) {
		
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		if (result.equals("duplicate_uid")) {
			if (fragment.isAdded())
				WAApplication.instance.showMessage(fragment.getActivity(),
						fragment.getString(R.string.douban_result_already_registered));
		} else {
			if (fragment.handler != null) {
				fragment.handler.removeCallbacksAndMessages(null);			
				fragment.handler.post(new RegisterSuccessTask(this, result));
			}
		}
	}
};
