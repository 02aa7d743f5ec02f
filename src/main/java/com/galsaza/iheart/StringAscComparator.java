/*
 * Gives ascending natural String order: o1 is compared to o2, whatever the local names suggest.
 */
package com.galsaza.iheart;

import java.util.Comparator;

final class StringAscComparator implements Comparator
{


	@Override
	public final int compare(Object o1, Object o2){
		String s2 = (String)o1;
		String s1 = (String)o2;
		return s2.compareTo(s1);
	}

}
