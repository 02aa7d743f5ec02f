/*
 * Keeps Wi-Fi passwords in the private "wifipwd" preferences file, keyed by SSID. getPassword
 * returns null for an unknown SSID, and savePassword overwrites any earlier value, writing it
 * synchronously through commit.
 */
package com.galsaza.database;

import android.content.Context;
import android.content.SharedPreferences;

public final class WifiPasswordStore {
	private SharedPreferences mStore;

	public WifiPasswordStore(Context ctx) {
		mStore = ctx.getSharedPreferences("wifipwd", ctx.MODE_PRIVATE);
	}

	public final String getPassword(String ssid) {
		String pwd = mStore.getString(ssid, null);
		return pwd;
	}

	public final void savePassword(String ssid, String pwd) {
		SharedPreferences.Editor edit = mStore.edit();
		edit.putString(ssid, pwd);
		edit.commit();
	}
}
