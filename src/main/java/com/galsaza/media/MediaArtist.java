/*
 * Holds artist metadata on top of MediaBase and converts it to an AlbumInfo like the album type
 * does, except for the artwork.
 */
package com.galsaza.media;

import com.galsaza.model.AlbumInfo;
import java.util.ArrayList;
import java.util.List;

public final class MediaArtist extends MediaBase {
	public String		bio;
	public long			followers;
	public long			albumCount;
	public String		country;
	public long			birthYear;
	public String		genre;
	public long			trackTotal;
	public List<String>	similarArtists;

	public MediaArtist() {
		bio            = "";
		followers      = 0;
		albumCount     = 0;
		country        = "";
		birthYear      = 0;
		genre          = "";
		trackTotal       = 0;
		similarArtists = new ArrayList<String>();
	}
	
	/**
	 * Fields map as in the album conversion, for example description to album, duration to albumId
	 * and album to playUri. albumArtUri is read from extras under "large_thumb" instead. Since
	 * extras starts as an empty HashMap, that value is null unless the key was put first.
	 */
	public static AlbumInfo toTrackInfo(final MediaArtist ma) {
		AlbumInfo model = new AlbumInfo();
		model.album = ma.description;
		model.title = ma.title;
		model.albumId = ma.duration;
		model.creator = ma.sourceName;
		model.artist = ma.channelName;
		model.sourceType = ma.channel;
		model.albumArtUri = ma.extras.get("large_thumb");
		model.playUri = ma.album;
		model.songId = ma.id;
		
		return model;
	}
}
