/*
 * Records and reports whether the app has started before, delegating to AppStatusPrefs.
 */
package com.galsaza.store;

import java.io.Serializable;

public final class AppStatus implements Serializable {
	public static void markStarted() {
		AppStatusPrefs.markStarted();
	}

	public static boolean isFirstStart() {
		return AppStatusPrefs.isFirstStart();
	}
}
