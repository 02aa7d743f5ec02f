/*
 * Callback for a search row's more button that gets the position and the results.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public interface SearchMoreCallback2 {
	void onMoreSelected(int position, List<AlbumInfo> songs);
}
