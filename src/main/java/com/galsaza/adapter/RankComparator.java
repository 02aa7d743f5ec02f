/*
 * Gives the same ordering as DeviceRankComparator. It returns the difference between the
 * suffixChecksum values of the two uuids, cast to int, and a negative result puts the first device
 * earlier.
 */
package com.galsaza.adapter;

import java.util.Comparator;

import com.galsaza.model.DeviceItem;

final class RankComparator implements Comparator {
	final SortViewAdapter outer;

	RankComparator(SortViewAdapter adapter) {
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
