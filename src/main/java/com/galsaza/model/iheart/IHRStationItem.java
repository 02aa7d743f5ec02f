/*
 * AlbumInfo with an added station name, empty by default.
 */
package com.galsaza.model.iheart;

import com.galsaza.model.AlbumInfo;

public final class IHRStationItem extends AlbumInfo {
	public String stationName = "";
}
