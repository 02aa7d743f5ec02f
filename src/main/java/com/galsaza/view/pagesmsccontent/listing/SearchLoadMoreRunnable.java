/*
 * Performs a pull-up load-more for the current tab. It advances that tab's page counter only when
 * the last answer reported more pages, then reruns the tab's search with the stored keyword.
 */
package com.galsaza.view.pagesmsccontent.listing;

final class SearchLoadMoreRunnable implements Runnable {
	
	final SearchRefreshListener refresher;

	SearchLoadMoreRunnable(SearchRefreshListener refresher) {
		this.refresher = refresher;
	}

	public final void run() {
		if (this.refresher.fragment.tabIndex == 0) {
			if (this.refresher.fragment.hasMoreSongs) {
				refresher.fragment.songPage=refresher.fragment.songPage + 1;
			}
			// The keyword equals the stored one, so the search keeps the page; with no more pages,
			// the same page is requested again. loadMore is false, so the image cache clear and
			// the progress dialog happen as for a new search.
			refresher.fragment.searchSongs(this.refresher.fragment.keyword, false);
		} else if (1 == this.refresher.fragment.tabIndex) {
			if (this.refresher.fragment.hasMoreAlbums) {
				refresher.fragment.albumPage=refresher.fragment.albumPage + 1;
			}
			refresher.fragment.searchAlbums(this.refresher.fragment.keyword);
		} else if (2 == this.refresher.fragment.tabIndex) {
			if (this.refresher.fragment.hasMorePlaylists) {
				refresher.fragment.playlistPage=refresher.fragment.playlistPage + 1;
			}
			refresher.fragment.searchPlaylists(this.refresher.fragment.keyword);
		}
	}
}
