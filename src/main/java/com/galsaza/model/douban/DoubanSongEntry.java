/*
 * Serializable song entry with title, url, singer and song name, all empty by default.
 */
package com.galsaza.model.douban;

import java.io.Serializable;

public final class DoubanSongEntry implements Serializable {
	public String title = "";
	public String url = "";
	public String singerName = "";
	public String songName = "";
}
