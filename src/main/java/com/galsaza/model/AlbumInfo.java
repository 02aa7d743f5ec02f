/*
 * Describes one playable track or album through public fields that several sources fill in.
 * fromItem builds one from a DIDL Item from a UPnP server, using its title and creator, the first
 * non-blank resource value as the play URI, and the first image resource as album art. copyFrom
 * copies most fields from another instance, and toString prints the main fields.
 */
package com.galsaza.model;

import com.galsaza.view.pagesmsccontent.mymusic.model.MusicEntry;

import java.io.Serializable;

import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.Item;

public class AlbumInfo extends MusicEntry implements Serializable {

	public String objectId = "";
	public String title = "";
	public String album = "";
	public String creator = "";

	public String artist = "";
	public String albumArtUri = "";

	public String playUri = "";
	public long duration = 1;
	public int flags = 0;
	public String sourceType = "";
	public int count = 0;
	public int trackIndex = 0;
	public String track = "0";
	public String note = "";
	public long songId = 0;
	public long singerId = 0;
	public String format = "";
	public String size = "";
	public String typeDescription = "";
	public int type = 0;
	public long albumId = 0;
	public String publishTime = "";
	public String genre = "";
	public String description = "";
	public String picUrl = "";
	public int rank = 0;

	/**
	 * The album art a DIDL item carries: its first resource whose MIME type is an image (the
	 * album-art resource of DLNA servers); "" when it has none.
	 */
	public static String albumArtOf(Item item) {
		for (Res res : item.d()) {
			// Matches MIME types such as "image/jpeg"; an image resource with a null value is
			// skipped.
			if (res.getMimeType() != null && res.getMimeType().toString().startsWith("image/") && res.a() != null) {
				return res.a();
			}
		}
		return "";
	}

	/**
	 * A null item gives null. Otherwise the title comes from b(), the creator from c(), and the
	 * source type is set to "UPnPServer".
	 */
	public static AlbumInfo fromItem(Item item) {
		if (item != null) {
			AlbumInfo ai = new AlbumInfo();
			
			ai.title = item.b();
			
			ai.creator = item.c();
			// A null creator becomes "", so artist, which copies it, is never null here.
			ai.creator = ai.creator == null ? "" : ai.creator;
			ai.artist = ai.creator;
			ai.sourceType = "UPnPServer";
			
			// First non-blank resource value becomes the play URI.
			String url = null;
			// Resources are scanned in order whatever their MIME type, so an image listed before
			// the audio would become the play URI.
			for (Res res : item.d()) {
				String value = res.a();
				if (value != null && value.trim().length() != 0) {
					url = value;
					break;
				}
			}
			if (url != null)
				ai.playUri = url;
			else {
				ai.playUri = "";
			}
			
			ai.albumArtUri = albumArtOf(item);
			
			return ai;
		}

		return null;
	}

	/**
	 * origin must not be null. objectId, flags, note, description, picUrl and rank keep this
	 * object's own values.
	 */
	public final void copyFrom(AlbumInfo origin) {
		this.title = origin.title;
		this.album = origin.album;
		this.creator = origin.creator;
		this.artist = origin.artist;
		this.albumArtUri = origin.albumArtUri;
		this.playUri = origin.playUri;
		this.duration = origin.duration;
		this.sourceType = origin.sourceType;
		this.count = origin.count;
		this.trackIndex = origin.trackIndex;
		this.publishTime = origin.publishTime;
		this.songId = origin.songId;
		this.singerId = origin.singerId;
		this.format = origin.format;
		this.size = origin.size;
		this.typeDescription = origin.typeDescription;
		this.type = origin.type;
		this.albumId = origin.albumId;
		this.genre = origin.genre;
		this.track = origin.track;

	}

	@Override
	public boolean equals(Object o) {
		// Equality is whatever MusicEntry defines; none of the fields declared here are compared.
		return super.equals(o);
	}

	@Override
	public String toString() {
		return "AlbumInfo [title=" + title + ", album=" + album
				+ ", creator=" + creator + ", artist=" + artist
				+ ", albumArtURI=" + albumArtUri + ", playUri=" + playUri
				+ ", duration=" + duration + ", sourceType=" + sourceType
				+ ", song_id=" + songId + ", Singer_ID=" + singerId + ", Format=" + format + ", Size=" + size
				+ ", publish_time=" + publishTime + ", Type_Description=" + typeDescription + ", type=" + type + ", album_id=" + albumId + ", track=" + track + "]";
	}

}
