package com.galsaza.model;

import java.io.Serializable;

public final class TimeFormatter implements Serializable {

	/**
	 * Duration is in seconds, for example 125 gives "02:05"; minutes are not capped, so 3725 gives
	 * "62:05".
	 */
	public static String formatMinuteSecond(long duration) {
		long minute = duration / 60L;
		long second = duration % 60L;
		Object[] params = new Object[2];
		params[0] = Long.valueOf(minute);
		params[1] = Long.valueOf(second);
		return String.format("%02d:%02d", params);
	}

	// The hours are counted into the minutes, as in formatMinuteSecond beside it
	public static String formatHourMinuteSecond(long duration) {
		// For example 3725 gives hour 1, minute 2, second 5, shown as "62:05".
		long hour = duration / 3600L;
		long minute = (duration - hour * 3600L) / 60L;
		long second = duration - hour * 3600L - minute * 60L;
		Object[] params = new Object[2];
		params[0] = Long.valueOf(hour * 60L + minute);
		params[1] = Long.valueOf(second);
		return String.format("%02d:%02d", params);
	}
}
