/*
 * Serializable song detail with duration, title and artist, defaulting to zero and empty.
 */
package com.galsaza.model.douban.song;

import java.io.Serializable;

public final class DoubanSongDetail implements Serializable {
	public long duration = 0L;
	public String title = "";
	public String artist = "";
}
