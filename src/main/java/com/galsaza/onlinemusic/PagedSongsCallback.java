/*
 * Receives a page of songs with its totals, or a failure.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.AlbumEntry;

import java.util.List;

public interface PagedSongsCallback {

	/**
	 * songs may be null when a handler passes an empty data array through; totalCount and
	 * pageCount are 0 when the response omits them.
	 */
	void onSuccess(List<AlbumEntry> songs, int totalCount, int pageCount);

	void onFailure();

}
