/*
 * Hides the progress indicator; ConnectNetworkFragment keeps one as timeoutRunnable and removes it
 * whenever its handler queue is cleared.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import com.galsaza.app.WAApplication;

final class ApWaitTimeoutTask implements Runnable
{
	final ConnectNetworkFragment fragment;

	ApWaitTimeoutTask(ConnectNetworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}
}
