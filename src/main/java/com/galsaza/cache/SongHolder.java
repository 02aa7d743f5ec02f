/*
 * Carries one track's album info into the art tasks; info stays null with the empty constructor.
 */
package com.galsaza.cache;

import com.galsaza.model.AlbumInfo;

public final class SongHolder {
	AlbumInfo info = null;

	public SongHolder() {
	}

	public SongHolder(AlbumInfo info) {
		this.info = info;
	}

}
