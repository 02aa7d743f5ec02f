/*
 * Orders IHeartRadioItem objects by name with case-sensitive String.compareTo, so "Zed" sorts
 * before "abc"; a null name throws NullPointerException.
 */
package com.galsaza.iheart;

import java.util.Comparator;

import com.galsaza.model.iheart.IHeartRadioItem;

final class AlbumNameComparator implements Comparator {
    
    final AlbumSearchHandler handler;
    
    AlbumNameComparator(AlbumSearchHandler arg1)
    {
	this.handler = arg1;
    }

    @Override
    public final int compare(Object o1, Object o2){
	IHeartRadioItem s1 = (IHeartRadioItem)o1;
	IHeartRadioItem s2 = (IHeartRadioItem)o2;
	return s1.name.compareTo(s2.name);
}

}
