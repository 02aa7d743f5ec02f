/*
 * ArtistAlbumApi's ListHandler reports through one of these methods; pageCount is 0 when the
 * answer carried none.
 */
package com.galsaza.store;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Result of an ArtistAlbumApi request: a whole list, or one page of a paged search with the number
 * of pages the search has.
 */
public interface LoadCallback {
	void onListLoaded(List<AlbumInfo> list);

	void onPageLoaded(List<AlbumInfo> list, int pageCount);

	void onLoadFailed();
}
