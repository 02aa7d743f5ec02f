/*
 * Holds only static text checks and is never instantiated.
 */
package com.galsaza.view.alarm.format;

/**
 * Text checks shared by the alarm and firmware code.
 */
public final class StringUtils {
	private StringUtils() {
	}

	/** True for null, empty or blank text. */
	public static boolean isEmpty(String text) {
		// trim drops leading and trailing characters up to U+0020, so "   " counts as empty.
		return text == null || text.trim().length() == 0;
	}
}
