/*
 * Serializable list of DoubanListEntry items that starts as an empty ArrayList.
 */
package com.galsaza.model.douban.list;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DoubanSongList implements Serializable {
	public List<DoubanListEntry> entries = new ArrayList<>();
}
