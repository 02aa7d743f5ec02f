/*
 * Detail record that adds stream fields such as kind, url, codec and bitrate to MediaDetailBase,
 * and can convert itself to an AlbumInfo.
 */
package com.galsaza.media.detail;

import com.galsaza.model.AlbumInfo;

public final class MediaDetail extends MediaDetailBase {
	public String	kind;
	public long		count;
	public String	url;
	public long		format;
	public long		size;
	public String	codec;
	public String	bitrate;

	public MediaDetail() {
		kind    = "";
		count   = 0;
		url     = "";
		format  = 0;
		size    = 0;
		codec   = "";
		bitrate = "";
	}
	
	/**
	 * Copies only inherited MediaBase fields into a new AlbumInfo, using the same pairing as the
	 * album conversion: description to album, duration to albumId, album to playUri. The detail
	 * fields declared here are not carried over.
	 */
	public static AlbumInfo toTrackInfo(final MediaDetail ma) {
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
