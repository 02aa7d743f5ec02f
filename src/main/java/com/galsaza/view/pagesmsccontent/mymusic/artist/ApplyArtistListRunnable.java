/*
 * Pushes the owner's artistList into an ArtistAdapter, redraws it and ends the pull-to-load state.
 * It then shows or hides the empty view depending on whether the list has any items.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ArtistAdapter;

import java.util.List;

// 更改歌手列表
final class ApplyArtistListRunnable implements Runnable {

	final LocalMusicFragment owner;
	final ArtistAdapter adapter;
	
	@Override
	public final void run() {
		List artists = owner.artistList;
		// The tab index is set before the data so the adapter knows which tab's list it is
		// rendering.
		adapter.setTabIndex(owner.currentTab);
		adapter.setData(artists);
		adapter.notifyDataSetChanged();
		adapter.setScrolling(false);
		owner.refreshLayout.loadmoreCompleted();
		// A null list and a zero-size list are treated alike, and both show the empty view.
		if (artists == null || artists.size() <= 0) {
			owner.setEmptyVisible(true);
		} else {
			owner.setEmptyVisible(false);
		}
	}

    ApplyArtistListRunnable(LocalMusicFragment local_music_fragment, ArtistAdapter adapter) {
        super();
        owner = local_music_fragment;
        this.adapter = adapter;
    }
    
}
