/*
 * Gives each thread its own lazily created SimpleDateFormat for yyyy-MM-dd dates.
 */
package com.galsaza.view.alarm.format;

import java.text.SimpleDateFormat;

final class DateFormatHolder extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
}
