/*
 * Exposes the device manufacturer and model, read once when the class loads, and tests the default
 * locale's language code.
 */
package com.galsaza.utils;

import android.os.Build;

import java.util.Locale;

public final class DeviceInfo {

	public static final String manufacturer = Build.MANUFACTURER;
	public static final String model = Build.MODEL;

	public static boolean isChinese() {
		return Locale.getDefault().getLanguage().endsWith("zh");
	}
	
	public static boolean isGerman() {
		return Locale.getDefault().getLanguage().endsWith("de");
	}
	
	public static boolean isSpanish() {
		// Upper-casing first makes the suffix test case-insensitive, so both "es" and "ES" match.
		return Locale.getDefault().getLanguage().toUpperCase()
				.endsWith("ES");
	}
	
	public static boolean isFrench() {
		return Locale.getDefault().getLanguage().startsWith("fr");
	}
	
	public static boolean isDutch() {
		return Locale.getDefault().getLanguage().startsWith("nl");
	}
}
