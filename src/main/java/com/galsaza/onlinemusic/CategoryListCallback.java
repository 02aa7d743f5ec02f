/*
 * Receives parsed categories, null when the response listed none, or a failure.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.douban.song.DoubanCategory;

import java.util.List;

public interface CategoryListCallback {
	
	void onSuccess(List<DoubanCategory> categories);
	
	void onFailure();
}
