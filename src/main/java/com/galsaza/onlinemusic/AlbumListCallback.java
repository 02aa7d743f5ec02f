/*
 * Receives parsed albums, null when the response listed none, or a failure.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public interface AlbumListCallback {
	
	void onSuccess(List<AlbumInfo> albums);
	
	void onFailure();
}
