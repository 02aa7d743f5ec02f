/*
 * Pushes the owner's folderList into an ArtistAdapter, refreshes the list and closes the load-more
 * state. The empty view is shown when the folder list is null or has no items.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ArtistAdapter;

import java.util.List;

// 刷新文件夹列表
final class ApplyFolderListRunnable implements Runnable {

	final LocalMusicFragment owner;
	final ArtistAdapter adapter;
	
	@Override
	public final void run() {
		List folders = owner.folderList;
		// Sets the tab index first so the adapter renders the folder rows for the current tab.
		adapter.setTabIndex(owner.currentTab);
		adapter.setData(folders);
		adapter.notifyDataSetChanged();
		adapter.setScrolling(false);
		owner.refreshLayout.loadmoreCompleted();
		// A null list counts as empty, the same as a list of size zero.
		if (folders == null || folders.size() <= 0) {
			owner.setEmptyVisible(true);
		} else {
			owner.setEmptyVisible(false);
		}
	}

	ApplyFolderListRunnable(LocalMusicFragment local_music_fragment, ArtistAdapter adapter) {
		super();
		owner = local_music_fragment;
		this.adapter = adapter;
	}
}
