/*
 * Keeps a weekday on/off table as strings keyed by index, read from and written back to
 * colon-separated text, where only "1" counts as on. Only parseDays recomputes the dirty flag, so
 * enableDay and disableDay leave it unchanged until the next parse or setDirty call.
 */
package com.galsaza.view.alarm.model;

import java.util.HashMap;
import java.util.Map;

public final class WeekRepeat {

	private Map<Integer, String> days = null;
	private boolean dirty = true;

	private final String offValue = "0";
	private final String onValue = "1";

	public WeekRepeat() {
		days = new HashMap<Integer, String>();
		dirty = false;
		// Seven zeros leave no day on, so a new instance still ends up dirty despite the line
		// above.
		parseDays("0:0:0:0:0:0:0");
	}

	public final void parseDays(String data) {
		String[] values = data.split(":");
		for (int k = 0; k < values.length; k++) {
			// Keys past the parsed count keep their old values and are not removed.
			days.put(k, values[k]);
		}

		if (this.hasEnabledDay())
			dirty = false;
		else
			dirty = true;
	}

	public final String toKeyString() {
		StringBuffer sb = new StringBuffer();
		for (Integer k : days.keySet()) {
			String value = days.get(k);
			sb.append(value + ":");
		}

		// Drops the trailing colon, so seven one-character values give a 13-character string.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	public final boolean isDayEnabled(Integer weekday) {
		boolean enabled = false;
		String value = days.get(weekday);
		if (value != null && value.equals(onValue)) {
			enabled = true;
		}

		return enabled;
	}

	public final void enableDay(Integer weekday) {
		days.put(weekday, onValue);
	}

	public final void disableDay(Integer weekday) {
		days.put(weekday, offValue);
	}

	public final boolean hasEnabledDay() {
		boolean enabled = false;
		for (Integer k : days.keySet()) {
			String value = days.get(k);
			if (value != null && value.equals(onValue)) {
				enabled = true;
				break;
			}
		}

		return enabled;
	}

	public final void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public final boolean isDirty() {
		return dirty;
	}
}
