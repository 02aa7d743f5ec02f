/*
 * Playlist name, numeric id and url, defaulting to empty and zero.
 */
package com.galsaza.model.station;

public final class PlaylistInfo extends BaseStationInfo
{
	public String name = "";

	public int id = 0;

	public String url = "";
}
