/*
 * Runnable posted on the fragment's handler that replaces, rather than appends to, the adapter's
 * songs with the given list. It then redraws the list and refreshes the play button icon.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ListUpdateTask implements Runnable {
	
	ListUpdateTask(TtpodFragment fragment,List<AlbumInfo> objAmlbumList) {
		
		this.fragment = fragment;
		this.songs = objAmlbumList;
	}
	
	@Override
	public void run() {
		fragment.songAdapter.setSongs(this.songs);
		fragment.songAdapter.notifyDataSetChanged();
		fragment.updatePlayButton();
	}
	
	private final TtpodFragment fragment;
	final List<AlbumInfo> songs;
}
