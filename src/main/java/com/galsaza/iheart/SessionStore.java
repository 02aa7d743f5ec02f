/*
 * Static facade over PreferencesStore. saveSession and loadSession store and read the country
 * code, username and password, and loadProfile reads the user name, profile ID and session ID. The
 * singleton instance holds no state of its own.
 */
package com.galsaza.iheart;

import com.galsaza.model.iheart.IHRPlayInfo;
import com.galsaza.model.iheart.IHRSettings;

final public class SessionStore {
	
	private SessionStore() {  
	}
	
	private static SessionStore instance = null;
	
	public static SessionStore getInstance() {  
        if (instance == null) { 
        	instance = new SessionStore(); 
        }  
        return instance;  
	}
	
	public static void saveSession(IHRPlayInfo cred) {
		PreferencesStore.saveCredentials(cred);
	}

	public static IHRPlayInfo loadSession() {
		return PreferencesStore.loadCredentials();
	}
	
	public static IHRSettings loadProfile() {
		return PreferencesStore.loadUserSession();
	}
}
