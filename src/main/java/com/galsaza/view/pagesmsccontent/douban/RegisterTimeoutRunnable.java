/*
 * Closes the registration wait dialog 60 seconds after the confirm click, unless RegisterCallback
 * has cleared the handler first.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;

final class RegisterTimeoutRunnable implements Runnable {
	final RegisterConfirmListener listener;
	
	RegisterTimeoutRunnable(final RegisterConfirmListener l) {
		listener = l;
	}
	
	@Override
	public void run() {
		WAApplication.instance.showProgress(listener.fragment.getActivity(), false, null);
	}
};
