/*
 * Same fields as DoubanSongSheet without the song list; all start at zero or empty strings, so
 * none is null until set.
 */
package com.galsaza.model.douban.song;

import java.io.Serializable;

/**
 * A category (a ranked chart) of the online music home page.
 */
public final class DoubanCategory implements Serializable {
	public long id = 0;
	public int type = 0;
	public int style = 0;
	public String title = "";
	public String picUrl = "";
	public String bigPicUrl = "";
	public String details = "";
	public String time = "";
	public int count = 0;
}
