/*
 * Receives the live list the adapter holds, so the position indexes into it directly.
 */
package com.galsaza.adapter.ximalaya;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Receives a tap on a track row's more button, with the row's position in the given list.
 */
public interface TrackPageDataListener {
	void onMoreClick(int position, List<AlbumInfo> items);
}
