/*
 * Keeps a first-start flag in private shared preferences. The flag reads true until markStarted
 * writes false, and commit writes it synchronously before returning.
 */
package com.galsaza.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.galsaza.app.WAApplication;

final class AppStatusPrefs {
	static final SharedPreferences prefs = WAApplication.instance
			.getSharedPreferences("app_status_shared" , Context.MODE_PRIVATE);
	
	public static void markStarted() {
		Editor editor = prefs.edit();
		editor.putBoolean("first_start", false);
		editor.commit();
	}

	public static boolean isFirstStart() {
		return prefs.getBoolean("first_start", true);
	}
}
