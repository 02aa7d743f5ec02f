/*
 * Serializing a sheet also writes every song in the list, so it works only if DoubanSongEntry is
 * serializable too; the other fields match DoubanCategory.
 */
package com.galsaza.model.douban.sheet;

import com.galsaza.model.douban.DoubanSongEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A song sheet with its songs; starts with an empty, mutable song list.
 */
public final class DoubanSongSheet implements Serializable {
	public long id = 0;
	public int type = 0;
	public int style = 0;
	public String title = "";
	public String picUrl = "";
	public String bigPicUrl = "";
	public String details = "";
	public String time = "";
	public int count = 0;
	public List<DoubanSongEntry> songs = new ArrayList<DoubanSongEntry>();
}
