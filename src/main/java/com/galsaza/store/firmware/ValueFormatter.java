/*
 * Normalises a version string: trims it, maps null, blank, "0" and "0.0.0" to "", and adds a V
 * prefix unless it starts with V or v; " 4.2.8020 " gives "V4.2.8020".
 */
package com.galsaza.store.firmware;

/**
 * Shows a firmware version for people: the speaker reports a dotted version such as
 * "4.2.8020" or a build number; blanks and the speaker's "0.0.0" read as unknown.
 */
public final class ValueFormatter {
	private ValueFormatter() {
	}

	public static String format(String firmwareVersion) {
		if (firmwareVersion == null) {
			return "";
		}
		String version = firmwareVersion.trim();
		if (version.length() == 0 || version.equals("0.0.0") || version.equals("0")) {
			return "";
		}
		return version.startsWith("V") || version.startsWith("v") ? version : "V" + version;
	}
}
