/*
 * Forwards the device's reply to a setShutdown request as raw text to the ShutdownListener, and
 * failures to its onError. With no listener it runs only the base handling.
 */
package com.galsaza.store;

import com.galsaza.http.TextResponseHandler;

final class ShutdownSetCallback extends TextResponseHandler {

	final ShutdownListener listener;

	ShutdownSetCallback(ShutdownListener callback) {
		super();
		this.listener = callback;
	}

	@Override
	public final void onText(String response) {
		super.onText(response);
		if (listener != null)
			listener.onResult(response);
	}

	@Override
	public final void onError(Throwable error) {
		super.onError(error);
		if (listener != null)
			listener.onError();
	}
}
