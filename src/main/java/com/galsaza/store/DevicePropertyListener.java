/*
 * Receives a parsed device status, or notice that the request or the parsing failed.
 */
package com.galsaza.store;

import com.galsaza.model.DeviceInfo;

public interface DevicePropertyListener {
	void onStatus(DeviceInfo status);

	void onError();
}
