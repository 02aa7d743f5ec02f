/*
 * Starts a fresh search when the user picks an entry in the search popup. It queues a footer
 * reset, shows the in-list tab header, rewinds all three page counters to 1, clears the more flags
 * and the cached result lists, then searches the picked title on the current tab.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.view.View;

import com.galsaza.model.TrackInfo2;
import com.galsaza.view.dlg.SearchSelectListener;

final class SearchDialogCallback implements SearchSelectListener {
	
    final TtpodSearchFragment fragment;

    SearchDialogCallback(TtpodSearchFragment fragment) {
	this.fragment = fragment;
    }

    public final void onSelect(TrackInfo2 item) {
	if (this.fragment.handler != null) {
	    this.fragment.handler.post(new FooterResetRunnable(fragment));
	}

	this.fragment.tabHeaderLayout.setVisibility(View.VISIBLE);
	// Pages are reset here because searchSongs only resets songPage itself when the keyword
	// changes, and picking the same keyword again must still ask for page 1.
	this.fragment.songPage = 1;
	this.fragment.albumPage = 1;
	this.fragment.playlistPage = 1;
	this.fragment.hasMoreSongs = false;
	this.fragment.hasMoreAlbums = false;
	this.fragment.hasMorePlaylists = false;
	if (this.fragment.songResults != null) {
	    this.fragment.songResults.clear();
	}
	if (this.fragment.albumResults != null) {
	    this.fragment.albumResults.clear();
	}
	if (this.fragment.playlistResults != null) {
	    this.fragment.playlistResults.clear();
	}
	// Tab 0 is songs, 1 albums and 2 playlists; any other index clears the state but starts no
	// search.
	if (this.fragment.tabIndex == 0) {
	    this.fragment.searchSongs(item.title, false);
	} else if (1 == this.fragment.tabIndex) {
	    this.fragment.searchAlbums(item.title);
	} else if (2 == this.fragment.tabIndex) {
	    this.fragment.searchPlaylists(item.title);
	}
    }
}
