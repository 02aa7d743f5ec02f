/*
 * Station name, numeric id and url, the same fields as PlaylistInfo.
 */
package com.galsaza.model.station;

public final class StationInfo extends BaseStationInfo 
{
	public String name = "";

	public int id = 0;

	public String url = "";
}
