/*
 * Adapts the result of a credential login query to a LoginListener. A failure becomes onFailure,
 * and a success parses the map's "Result" entry as a user session with
 * LoginManager.parseUserSession.
 */
package com.galsaza.iheart;

import java.util.Map;

import com.galsaza.model.iheart.IHRPlayInfo;
import com.galsaza.upnp.callback.ResultCallback;

final class CredentialLoginCallback implements ResultCallback {

	final LoginManager manager;
	final LoginListener listener;
	
	CredentialLoginCallback(LoginManager manager, LoginListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onFailure(Throwable error) {
    	if (listener != null) {
    		Exception ex2 = new Exception("User Login Failed.");
    		listener.onFailure();
    	}
	}

	@Override
	public void onSuccess(Map result) {
    	if (listener != null) {
    		// A missing "Result" entry makes toString throw NullPointerException, and malformed
    		// JSON hands the listener a null session.
    		final IHRPlayInfo session = LoginManager.parseUserSession(result.get("Result").toString());
    		listener.onSuccess(session);
    	}
	}

}
