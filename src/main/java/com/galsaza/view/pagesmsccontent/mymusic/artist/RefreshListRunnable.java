/*
 * Applies the owner's songList to the adapter. It finishes the load-more state, sets the empty
 * view, sorts the songs through LocalMusicFragment.sortSongs and attaches a side-bar letter
 * listener tied to this runnable.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ArtistAdapter;

import java.util.List;

// 刷新歌曲列表执行
final class RefreshListRunnable implements Runnable {

    final LocalMusicFragment owner;
    final ArtistAdapter adapter;

    RefreshListRunnable(LocalMusicFragment fragment, ArtistAdapter adapter) {
        super();
        owner = fragment;
        this.adapter = adapter;
    }

	@Override
	public final void run() {
        owner.refreshLayout.loadmoreCompleted();
        List songs = owner.songList;
        // Emptiness is judged on the unsorted songList, and a null list counts as empty.
        if (songs != null && songs.size() > 0) {
            owner.setEmptyVisible(false);
        } else {
            owner.setEmptyVisible(true);
        }
        adapter.setTabIndex(owner.currentTab);
        // The sorted result, not songList itself, becomes the adapter data.
        List localList = LocalMusicFragment.sortSongs(owner, songs);
        // A new LetterSelectListener is attached on each run. It reads this runnable's adapter, so
        // side-bar jumps follow the data set just below.
        owner.sideBar.setOnTouchingLetterChangedListener(new LetterSelectListener(this));
        adapter.setData(localList);
        adapter.setScrolling(false);
        // notifyDataSetChanged comes after setData and setScrolling so the redraw reflects both.
        adapter.notifyDataSetChanged();
	}

}
