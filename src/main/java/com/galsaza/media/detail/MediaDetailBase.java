/*
 * Adds a subtitle and a rating to MediaBase. The MediaBase constructor runs first, so all
 * inherited defaults are in place as well.
 */
package com.galsaza.media.detail;

import com.galsaza.media.MediaBase;

public class MediaDetailBase extends MediaBase {
	public String	subtitle;
	public  long	rating;

	public MediaDetailBase() {
		subtitle   = "";
		rating     = 0;
	}
}
