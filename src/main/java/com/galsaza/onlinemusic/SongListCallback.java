/*
 * Receives parsed song sheets, null when none were listed, or a failure.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.douban.sheet.DoubanSongSheet;

import java.util.List;

public interface SongListCallback {
	
	void onSuccess(List<DoubanSongSheet> songs);
	
	void onFailure();
}
