/*
 * A two-way callback: the token is delivered on success, and onFailure carries no details.
 */
package com.galsaza.qingting.api;

/**
 * Receives the outcome of QingtingApi.requestAccessToken.
 */
public interface TokenCallback {
	void onTokenLoaded(String token);

	void onFailure();
}
