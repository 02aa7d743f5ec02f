/*
 * Shows the owner's empty view when the pull adapter has no data and hides it otherwise. Nothing
 * happens when there is no adapter.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ArtistAdapter;

// 检测列表数据执行类
final class CheckListRunnable implements Runnable {

	final LocalMusicFragment owner;
	
    @Override
    public final void run() {
        ArtistAdapter songListAdapter = owner.getPullAdapter();
        if (songListAdapter != null) {
        	// A null data list and a size-zero data list are both treated as empty.
        	if (songListAdapter.getData() == null || songListAdapter.getData().size() <= 0) {
        		owner.setEmptyVisible(true);
        	} else {
        		owner.setEmptyVisible(false);
        	}
        }
    }
    
	CheckListRunnable(LocalMusicFragment local_music_fragment) {
		super();
		owner = local_music_fragment;
	}
}
