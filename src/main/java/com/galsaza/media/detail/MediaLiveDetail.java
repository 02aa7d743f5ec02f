/*
 * Live-stream detail record. Unlike MediaDetail, format is a string and bitrate a number, and it
 * has no AlbumInfo conversion.
 */
package com.galsaza.media.detail;

public final class MediaLiveDetail extends MediaDetailBase {
	public	String	kind;
	public	long	count;
	public	long	size;
	public	String	url;
	public	String	format;
	public	String	codec;
	public	long	bitrate;

	public	MediaLiveDetail() {
		kind    = "";
		count   = 0;
		size    = 0;
		url     = "";
		format  = "";
		codec   = "";
		bitrate = 0;
	}
}
