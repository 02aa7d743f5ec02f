/*
 * Serializable track record; AlbumEntry.toAlbumInfo reads trackNumber, duration and playUri from
 * an album's last track.
 */
package com.galsaza.model;

import java.io.Serializable;

public final class TrackInfo implements Serializable {
	public long trackId = 0;
	public String name = "";
	public int trackNumber = 0;
	public String playUri = "";
	public long duration = 0;
	public String artUri = "";
	public int bitrate = 0;
	public String suffix = "";
	public String typeDescription = "";
	public long size = 0;
	public int type = 0;
}
