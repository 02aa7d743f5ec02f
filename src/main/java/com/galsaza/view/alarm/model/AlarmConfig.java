/*
 * Mutable alarm settings holding an enabled flag and two code strings, each with a getter and
 * setter; a new instance starts enabled, with onCode "01" and offCode "00".
 */
package com.galsaza.view.alarm.model;

public final class AlarmConfig {
	private boolean enabled = true;
	private String onCode = "01";
	private String offCode = "00";

	public final void setOnCode(String onCode) {
		this.onCode = onCode;
	}

	public final String getOnCode() {
		return onCode;
	}

	public final void setOffCode(String offCode) {
		this.offCode = offCode;
	}

	public final String getOffCode() {
		return offCode;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
