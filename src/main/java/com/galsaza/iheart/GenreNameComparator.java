/*
 * Orders IHRClientStats objects by their duration field, which GenresResponseHandler fills with
 * the trimmed genre name, so genres sort alphabetically and case-sensitively.
 */
package com.galsaza.iheart;

import java.util.Comparator;

import com.galsaza.model.iheart.IHRClientStats;

final class GenreNameComparator implements Comparator {
	
	final GenresResponseHandler outer;
	
	GenreNameComparator(GenresResponseHandler outer) {
		this.outer = outer;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		IHRClientStats stats1 = (IHRClientStats)lhs;
		IHRClientStats stats2 = (IHRClientStats)rhs;
		return stats1.duration.compareTo(stats2.duration);
	}

}
