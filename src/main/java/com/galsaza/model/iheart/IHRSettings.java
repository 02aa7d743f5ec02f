/*
 * Serializable session settings: locale, region, session and profile ids, and user name, all empty
 * strings.
 */
package com.galsaza.model.iheart;

import java.io.Serializable;

public final class IHRSettings implements Serializable {
	public String locale = "";
	public String region = "";
	public String sessionId = "";
	public String profileId = "";
	public String userName = "";
}
