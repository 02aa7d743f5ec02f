/*
 * Runs on the fragment's handler after LocalMusicLoadRunnable has replaced musicList, so the
 * adapter is only refilled with the finished, sorted list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.model.AlbumInfo;

import java.util.List;

final class AdapterUpdateRunnable implements Runnable {
	final LocalMusicFragment2 owner;

	AdapterUpdateRunnable(final LocalMusicFragment2 ownerFragment) {
		owner = ownerFragment;
	}

	@Override
	public final void run() {
		List<AlbumInfo> data = owner.musicList;
		owner.listAdapter.clear(0);
		owner.listAdapter.setData(data);
		owner.listAdapter.notifyDataSetChanged();
		owner.listAdapter.setScrolling(false);
		owner.refreshLayout.loadmoreCompleted();

		// True selects the loading text in LocalMusicFragment2.setEmptyVisible; whether the box
		// shows depends only on the adapter's item count.
		if ((data != null) && (data.size() > 0)) {
			owner.setEmptyVisible(false);
		} else {
			owner.setEmptyVisible(true);
		}
	}
}
