/*
 * Callback that gets the index of the tapped row together with the whole song list.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public interface ItemClickCallback {
	void onItemClick(int index, List<AlbumInfo> playlist);
}
