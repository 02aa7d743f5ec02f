/*
 * Sorts DeviceItem objects by name using case-sensitive String.compareTo, and both arguments are
 * cast to DeviceItem without a check.
 */
package com.galsaza.adapter;

import java.util.Comparator;

import com.galsaza.model.DeviceItem;

final class NameComparator implements Comparator {
	final SortViewAdapter outer;

	NameComparator(SortViewAdapter adapter) {
		outer = adapter;
	}

	@Override
	public int compare(final Object arg0, final Object arg1) {
		final DeviceItem ds1 = (DeviceItem) arg0;
		final DeviceItem ds2 = (DeviceItem) arg1;
		return ds1.name.compareTo(ds2.name);
	}

}
