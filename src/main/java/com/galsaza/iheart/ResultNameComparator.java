/*
 * Orders IHeartRadioStation objects by name using case-sensitive String.compareTo, so upper-case
 * names precede lower-case ones, for example "Rock" before "jazz"; a null name throws.
 */
package com.galsaza.iheart;

import com.galsaza.model.iheart.IHeartRadioStation;

import java.util.Comparator;

final class ResultNameComparator implements Comparator
{

	final LiveStationsResponseHandler handler;

	ResultNameComparator(LiveStationsResponseHandler arg1)
	{
		this.handler = arg1;
	}

	@Override
	public final int compare(Object o1, Object o2){
		IHeartRadioStation s1 = (IHeartRadioStation)o1;
		IHeartRadioStation s2 = (IHeartRadioStation)o2;
		return s1.name.compareTo(s2.name);
	}

}
