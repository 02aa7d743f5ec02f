/*
 * Mutable holder: the constructor sets kind, title and icon, while count starts at 0 and visible
 * at false until the page sets them.
 */
package com.galsaza.model;

import java.io.Serializable;

/**
 * A bar of the "my music" page: its kind (MyMusicItemType), title, icon and number of entries;
 * only visible bars are listed.
 */
public final class MyMusicItem implements Serializable {
	public int type;
	public String title;
	public int iconResId;
	public int count = 0;
	public boolean visible = false;

	public MyMusicItem(int type, String title, int iconResId) {
		this.type = type;
		this.title = title;
		this.iconResId = iconResId;
	}
}
