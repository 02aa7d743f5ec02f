/*
 * Receives the tapped row's position together with the adapter's full AlbumInfo list.
 */
package com.galsaza.songlist;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public interface SongClickCallback {
	void onSongClick(int position, List<AlbumInfo> list);
}
