/*
 * Named music entry whose count starts at zero, with a fixed default icon.
 */
package com.galsaza.model;

import com.galsaza.AiDu.R;

public final class MusicItem {
	public int count = 0;
	public int iconResId;
	public String name;

	public MusicItem(String name) {
		this.name = name;
		this.iconResId = R.drawable.icon_mymusic_define_song;
	}
}
