/*
 * Serializable album record that carries its tracks. toAlbumInfo flattens an entry into one
 * AlbumInfo, taking album-level fields from the entry and the track number, duration and play URI
 * from its last track. toAlbumInfos converts a list and drops entries that have no tracks.
 */
package com.galsaza.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class AlbumEntry implements Serializable {

	public long sourceId = 0;
	public String artist = "";
	public String album = "";
	public long singerId = 0;
	/**
	 * Unboxed into AlbumInfo.count, so a null value here throws.
	 */
	public Integer count = 0;
	public String genre = "";
	public long length = 0;
	public List<TrackInfo> tracks = new ArrayList<TrackInfo>();
	public long songId = 0;
	public String title = "";
	public long albumId = 0;

	public static AlbumInfo toAlbumInfo(AlbumEntry albumEntry) {
		// Null or empty tracks give null, because the last track is needed below.
		if (albumEntry.tracks != null && albumEntry.tracks.size() > 0) {
			AlbumInfo ai = new AlbumInfo();
			ai.songId = albumEntry.songId;
			ai.title = albumEntry.title;
			// The entry's artist fills both creator and artist.
			ai.creator = albumEntry.artist;
			ai.artist = albumEntry.artist;
			ai.singerId = albumEntry.singerId;
			ai.album = albumEntry.album;
			ai.albumId = albumEntry.albumId;
			ai.sourceType = org.teleal.cling.support.c.a.e.a_2.c;
			ai.count = albumEntry.count;
			// The last track in the list supplies these three fields; for example, tracks numbered
			// 1 to 12 in order give trackIndex 12.
			ai.trackIndex = albumEntry.tracks.get(albumEntry.tracks.size() - 1).trackNumber;
			ai.duration = albumEntry.tracks.get(albumEntry.tracks.size() - 1).duration;
			ai.playUri = albumEntry.tracks.get(albumEntry.tracks.size() - 1).playUri;
			return ai;
		}
		return null;
	}
	
	public static List<AlbumInfo> toAlbumInfos(List<AlbumEntry> list) {
		List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
		// A null list yields an empty list, never null.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				AlbumInfo info = toAlbumInfo(list.get(i));
				if (info != null)
					infos.add(info);
			}
		}
		return infos;
	}
}
