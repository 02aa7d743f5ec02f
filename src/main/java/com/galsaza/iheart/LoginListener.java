/*
 * Receives the login outcome: a parsed session, which may be null, or a failure.
 */
package com.galsaza.iheart;

import com.galsaza.model.iheart.IHRPlayInfo;

public interface LoginListener {
	
	void onSuccess(IHRPlayInfo session);
	
	void onFailure();
}
