/*
 * Extends IHRPlayInfo with session and credential fields; every one starts as an empty string, so
 * reading an unset field gives empty text rather than null.
 */
package com.galsaza.model.iheart;

/**
 * An iHeartRadio account signed in with user name and password: the session the speaker's
 * UserLogin returns, and the credentials kept for the next sign-in.
 */
public final class PasswordAccountInfo extends IHRPlayInfo {
	public String userId = "";
	public String sessionId = "";
	public String countryCode = "";
	public String username = "";
	public String password = "";
	public String status = "";
	public String subStatus = "";
	public String userMessage = "";
}
