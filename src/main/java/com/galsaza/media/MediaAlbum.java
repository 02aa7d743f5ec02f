/*
 * Holds album metadata on top of the shared MediaBase fields and converts it into an AlbumInfo.
 * The constructor starts both lists empty and every string as "", so callers can add to tracks or
 * genres without null checks.
 */
package com.galsaza.media;

import com.galsaza.model.AlbumInfo;
import java.util.ArrayList;
import java.util.List;

public final class MediaAlbum extends MediaBase {
	public long				trackCount;
	public List<String>		genres;
	public long				year;
	public List<MediaTrack>	tracks;
	public long				popularity;
	public String			label;
	public String			copyright;
	public String			coverUrl;

	public MediaAlbum() {
		tracks   = new ArrayList<MediaTrack>();
		genres   = new ArrayList<String>();
		trackCount = 0;
		year       = 0;
		popularity = 0;
		label      = "";
		copyright  = "";
		coverUrl   = "";
	}
	
	/**
	 * Builds a new AlbumInfo from inherited MediaBase fields only, so tracks, genres, label and
	 * the other album fields are not carried over. The pairing follows position, not name:
	 * description goes to album, duration to albumId, channelName to artist, and the base album
	 * string to playUri.
	 */
	public static AlbumInfo toTrackInfo(final MediaAlbum ma) {
		AlbumInfo model = new AlbumInfo();
		model.album = ma.description;
		model.title = ma.title;
		model.albumId = ma.duration;
		model.creator = ma.sourceName;
		model.artist = ma.channelName;
		model.sourceType = ma.channel;
		model.albumArtUri = ma.thumbUrl;
		model.playUri = ma.album;
		model.songId = ma.id;
		
		return model;
	}
}
