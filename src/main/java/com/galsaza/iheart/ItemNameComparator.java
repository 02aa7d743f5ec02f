/*
 * Sorts IHeartRadioTrack objects by title in case-sensitive String.compareTo order; a null title
 * throws NullPointerException.
 */
package com.galsaza.iheart;

import java.util.Comparator;

import com.galsaza.model.iheart.IHeartRadioTrack;

final class ItemNameComparator implements Comparator
{

	@Override
	public final int compare(Object o1, Object o2){
		IHeartRadioTrack s1 = (IHeartRadioTrack)o1;
		IHeartRadioTrack s2 = (IHeartRadioTrack)o2;
		return s1.title.compareTo(s2.title);
	}

}
