/*
 * Play-queue row with a title, a position index and an AlbumInfo that stays null until set.
 */
package com.galsaza.model;

public final class QueueItem {
	private AlbumInfo info = null;
	public String title;
	public int index;

	public QueueItem(String title, int index) {
		this.title = title;
		this.index = index;
	}

	public final AlbumInfo getInfo() {
		return info;
	}

	public final void setInfo(AlbumInfo info) {
		this.info = info;
	}
}
