/*
 * Receives the parsed channel collection, null when none were returned, or a failure.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.douban.list.DoubanSongList;

public interface ChannelListCallback {
	
	void onSuccess(DoubanSongList channels);
	
	void onFailure();
}
