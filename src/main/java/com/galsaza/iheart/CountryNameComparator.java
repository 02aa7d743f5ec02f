/*
 * Orders IHeartRadioEntry objects by title with the case-sensitive String.compareTo. Both
 * arguments must be IHeartRadioEntry, or the casts throw ClassCastException.
 */
package com.galsaza.iheart;

import java.util.Comparator;

import com.galsaza.model.iheart.IHeartRadioEntry;

final class CountryNameComparator implements Comparator {
	
	final CountriesResponseHandler outer;
	
	CountryNameComparator(CountriesResponseHandler outer) {
		this.outer = outer;
	}

	@Override
	public int compare(Object left, Object right) {
		IHeartRadioEntry item1 = (IHeartRadioEntry)left;
		IHeartRadioEntry item2 = (IHeartRadioEntry)right;
		return item1.title.compareTo(item2.title);
	}

}
