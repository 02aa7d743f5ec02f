/*
 * Reads and writes iHeart login data in the private SharedPreferences file "iheartradio_shared".
 * Credentials are kept under three keys and read back with "" for anything missing, and the
 * session reader reads three other keys the same way.
 */
package com.galsaza.iheart;

import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.model.iheart.IHRPlayInfo;
import com.galsaza.model.iheart.IHRSettings;
import com.galsaza.model.iheart.PasswordAccountInfo;

final class PreferencesStore {
	
	/**
	 * This field is set when the class loads, so WAApplication.instance must already exist by the
	 * first use.
	 */
	static final SharedPreferences preferences = WAApplication.instance.getSharedPreferences("iheartradio_shared", 0);
	
	public static IHRPlayInfo loadCredentials() {
		PasswordAccountInfo cred = new PasswordAccountInfo();
		String country = preferences.getString("COUNTRYCODE", "");
		cred.countryCode = country;
		String username = preferences.getString("LOC_USERNAME", "");
		cred.username = username;
		String password = preferences.getString("LOC_USERPWD", "");
		cred.password = password;
		return cred;
	}

	public static void saveCredentials(IHRPlayInfo cred) {
		SharedPreferences.Editor editor = preferences.edit();
		// cred must be a PasswordAccountInfo, or the cast throws ClassCastException.
		editor.putString("COUNTRYCODE", ((PasswordAccountInfo) cred).countryCode);
		editor.putString("LOC_USERNAME", ((PasswordAccountInfo) cred).username);
		editor.putString("LOC_USERPWD", ((PasswordAccountInfo) cred).password);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	public static IHRSettings loadUserSession() {
		IHRSettings session = new IHRSettings();
		String userName = preferences.getString("USER_NAME", "");
		String profileId = preferences.getString("PROFILE_ID", "");
		session.sessionId = preferences.getString("SESSION_ID", "");
		session.profileId = profileId;
		session.userName = userName;
		return session;
	}
}
