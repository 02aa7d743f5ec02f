package com.galsaza.model.douban.list;

import java.io.Serializable;

/**
 * One entry of a DoubanSongList.
 */
public class DoubanListEntry implements Serializable {
}
