/*
 * Smallest of the detail records: a kind, count, url and size over MediaDetailBase, starting at ""
 * or 0.
 */
package com.galsaza.media.detail;

public final class MediaVideoDetail extends MediaDetailBase {
	public	String	kind;
	public	long	count;
	public	String	url;
	public	long	size;

	public	MediaVideoDetail() {
		kind  = "";
		count = 0;
		url   = "";
		size  = 0;
	}
}
