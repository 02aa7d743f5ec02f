/*
 * Both arguments are cast to DeviceItem without a check. Each call recomputes suffixChecksum for
 * both uuids and returns their difference cast to int, so equal checksums give 0.
 */
package com.galsaza.adapter;

import java.util.Comparator;

import com.galsaza.model.DeviceItem;

/**
 * Orders devices by SortViewAdapter.suffixChecksum of their uuid, lowest first.
 */
final class DeviceRankComparator implements Comparator {
	final SortViewAdapter outer;

	DeviceRankComparator(SortViewAdapter adapter) {
		outer = adapter;
	}

	@Override
	public int compare(final Object arg0, final Object arg1) {
		final DeviceItem ds1 = (DeviceItem) arg0;
		final DeviceItem ds2 = (DeviceItem) arg1;
		final long rank1 = SortViewAdapter.suffixChecksum(ds1.uuid);
		final long rank2 = SortViewAdapter.suffixChecksum(ds2.uuid);

		return (int) (rank1 - rank2);
	}

}
