/*
 * Gives each thread its own lazily created SimpleDateFormat with a 24-hour date-time pattern.
 */
package com.galsaza.view.alarm.format;

import java.text.SimpleDateFormat;

final class DateTimeFormatHolder extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}
