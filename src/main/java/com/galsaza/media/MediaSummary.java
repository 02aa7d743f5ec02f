/*
 * Name, artist and length of a media item, set by field initialisers, so the empty constructor
 * adds nothing.
 */
package com.galsaza.media;

public final class MediaSummary {
	public String name = "";
	public String artist = "";
	public long   length = 0;
	
	public MediaSummary() {
		
	}
}
