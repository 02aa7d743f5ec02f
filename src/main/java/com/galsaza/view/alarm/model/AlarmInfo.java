/*
 * Plain holder whose public fields default to empty strings and zero.
 */
package com.galsaza.view.alarm.model;

public final class AlarmInfo {
	public String time = "";
	public String label = "";
	public int repeatMode = 0;

	public AlarmInfo() {
	}
}
