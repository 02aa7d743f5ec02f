/*
 * AlbumInfo plus song, station and like fields held as strings, all empty by default, and printed
 * by toString.
 */
package com.galsaza.model;

public final class DoubanAlbumInfo extends AlbumInfo {
	public String songId2 = "";
	public String stationId = "";
	public String songLike = "";

	@Override
	public final String toString() {
		return "DoubanAlbumInfo [SongID=" + this.songId2 + ", StationID="
				+ this.stationId + ", Songlike=" + this.songLike + "]";
	}
}
