/*
 * Receives the raw text of a shutdown-timer reply, or an error.
 */
package com.galsaza.store;

public interface ShutdownListener {
	void onResult(String result);

	void onError();
}
