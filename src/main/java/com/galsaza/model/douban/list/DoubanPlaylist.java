/*
 * Extends DoubanListEntry so channels can be held wherever entries are; it only adds public fields
 * and inherits Serializable from it.
 */
package com.galsaza.model.douban.list;

/**
 * A channel of the radio channel list; numbers start at zero and text at empty strings.
 */
public final class DoubanPlaylist extends DoubanListEntry {
	public long id = 0;
	public String name = "";
	public String details = "";
	public String parentName = "";
	public String desc = "";
	public long quantity = 0;
	public String largePicUrl = "";
	public String smallPicUrl = "";
	public String picUrl240 = "";
}
