/*
 * Entry subtype adding season, number and label, all zero or empty at first.
 */
package com.galsaza.media;

public final class MediaEpisode extends MediaEntry {
	public long	season;
	public long	number;
	public String label;

	public MediaEpisode() {
		season = 0;
		number = 0;
		label  = "";
	}
}
