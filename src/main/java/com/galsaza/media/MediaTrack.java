/*
 * One entry of an album's tracks list, with length, title and url defaulting to 0 and "".
 */
package com.galsaza.media;

public final class MediaTrack {
	public long				length;
	public String			title;
	public String			url;

	public MediaTrack() {
		length = 0;
		title = "";
		url = "";
	}
}
