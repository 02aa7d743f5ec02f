/*
 * Extends ModelBase with session and sign-in fields, all starting as empty strings; it holds the
 * same fields as the iHeartRadio PasswordAccountInfo.
 */
package com.galsaza.model.tidal;

import com.galsaza.model3.ModelBase;

/**
 * The TIDAL session returned by the speaker's UserLogin action, and the sign-in location
 * (country code and credentials) that TidalSettings keeps. name holds the reply's "msg".
 */
public final class SessionInfo extends ModelBase {
	public String userId = "";
	public String sessionId = "";
	public String countryCode = "";
	public String status = "";
	public String subStatus = "";
	public String userMessage = "";
	public String username = "";
	public String password = "";
}
