/*
 * AlbumInfo plus a selected index that starts at -1.
 */
package com.galsaza.model.station;

import com.galsaza.model.AlbumInfo;

public final class IndexedStationInfo extends AlbumInfo
{
	public int selectedIndex = -1;
}
