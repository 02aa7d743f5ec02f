/*
 * Radio detail record with location, size and format fields over MediaDetailBase, all starting at
 * 0 or "", and with no AlbumInfo conversion.
 */
package com.galsaza.media.detail;

public final class MediaRadioDetail extends MediaDetailBase {
	public	String	kind;
	public	long	count;
	public	String	url;
	public	String	path;
	public	long	size;
	public	String	format;

	public	MediaRadioDetail() {
		kind   = "";
		count  = 0;
		url    = "";
		path   = "";
		size   = 0;
		format = "";
	}
}
