/*
 * Receives parsed singer details, null when none were listed, or a failure.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.douban.song.DoubanSongDetail;

import java.util.List;

public interface SingerListCallback {
	
	void onSuccess(List<DoubanSongDetail> singers);
	
	void onFailure();
}
