/*
 * Callback for a row's more button that gets the row position and the song list.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public interface MoreClickCallback {
	void onMoreClick(int pos, List<AlbumInfo> songs);

}
