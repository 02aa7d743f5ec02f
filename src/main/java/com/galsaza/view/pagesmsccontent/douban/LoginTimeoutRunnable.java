/*
 * Closes the login wait dialog 60 seconds after the confirm click, unless LoginResultCallback has
 * cleared the handler first.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;

final class LoginTimeoutRunnable implements Runnable {
	final LoginConfirmListener listener;

	LoginTimeoutRunnable(final LoginConfirmListener l) {
		listener = l;
	}
	
	@Override
	public void run() {
		WAApplication.instance.showProgress(listener.fragment.getActivity(), false, null);
	}
}
