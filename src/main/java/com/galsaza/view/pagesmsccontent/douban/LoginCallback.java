/*
 * Receives DoubanUserService's answer for DoubanFragment. Both outcomes close the wait dialog and
 * drop every pending post on the handler, including the 25-second timer. On success it then posts
 * UpdateUserRunnable with the result, so the list is filled on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;
import com.galsaza.store.douban.FavoritesResponseHandler;

final class LoginCallback implements FavoritesResponseHandler {
	final DoubanFragment fragment;

	LoginCallback(final DoubanFragment f) {
		fragment = f;
	}

	@Override
	public void onLoginFailed() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		if (fragment.handler != null)
			fragment.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onLoginSuccess(final org.teleal.cling.support.c.a.a.d.e result) {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		if (fragment.handler != null) {
        	fragment.handler.removeCallbacksAndMessages(null);			
			fragment.handler.post(new UpdateUserRunnable(this, result));
		}
	}
}
