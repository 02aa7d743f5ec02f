/*
 * Entry subtype that carries a live flag and a position, starting not live at position 0.
 */
package com.galsaza.media;

public final class MediaStatus extends MediaEntry {
	public boolean live;
	public long    position;

	public MediaStatus() {
		live = false;
		position = 0;
	}
}
