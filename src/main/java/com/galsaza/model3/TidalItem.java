/*
 * Catalogue item that is itself an AlbumInfo with extra fields. Its two static methods convert
 * between it and a plain AlbumInfo.
 */
package com.galsaza.model3;

import com.galsaza.model.AlbumInfo;

public class TidalItem extends AlbumInfo {
	public boolean favorite;
	public boolean playable;
	public String subtitle;
	public boolean explicit;

	public int rank2;
	public String quality;
	public int trackNumber;
	public String isrc;
	public String copyright;
	public String releaseDate;
	public String genre2;
	public String artworkUrl;
	public String label;

	public TidalItem() {
		favorite = false;
		playable = false;
		subtitle = "";
		explicit = false;
		rank2 = 0;
		quality = "";
		trackNumber = 0;
		isrc = "";
		copyright = "";
		releaseDate = "";
		genre2 = "";
		artworkUrl = "";
		label = "";
	}

	/**
	 * Returns a plain AlbumInfo rather than a TidalItem, so the fields declared here, such as
	 * favorite, quality or isrc, are dropped. sourceType is always set to a fixed source label
	 * instead of ti.sourceType.
	 */
	public static AlbumInfo toTrackInfo(final TidalItem ti) {
		AlbumInfo model = new AlbumInfo();
		model.title = ti.title;
		model.singerId = ti.singerId;
		model.albumId = ti.albumId;
		model.songId = ti.songId;
		model.albumArtUri = ti.albumArtUri;
		model.artist = ti.artist;
		model.playUri = ti.playUri;
		model.album = ti.album;
		model.creator = ti.creator;
		model.sourceType = "Tidal";

		model.track = ti.track;
		return model;
	}

	/**
	 * Reverse of toTrackInfo: copies the same fields from ai and again forces sourceType to the
	 * fixed label. The added fields keep their constructor defaults: false, 0 or "". An item built
	 * here and converted back therefore has the same values in the copied fields.
	 */
	public static TidalItem fromTrackInfo(final AlbumInfo ai) {
		TidalItem model = new TidalItem();
		model.title = ai.title;
		model.singerId = ai.singerId;
		model.songId = ai.songId;
		model.albumId = ai.albumId;
		model.albumArtUri = ai.albumArtUri;
		model.artist = ai.artist;
		model.playUri = ai.playUri;
		model.album = ai.album;
		model.creator = ai.creator;
		model.sourceType = "Tidal";

		model.track = ai.track;
		return model;
	}
}
