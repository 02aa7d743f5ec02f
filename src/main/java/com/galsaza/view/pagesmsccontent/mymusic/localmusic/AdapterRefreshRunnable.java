/*
 * Copies the owning fragment's songs list into the given adapter, ends the refresh layout's
 * load-more state, and then sets the empty box from whether that list has any items.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class AdapterRefreshRunnable implements Runnable {
	final ArtistDetailsFragment2 owner;
	final ArtistAdapter adapter;

	AdapterRefreshRunnable(final ArtistDetailsFragment2 ownerFragment,
			final ArtistAdapter artistAdapter) {
		owner = ownerFragment;
		adapter = artistAdapter;
	}

	@Override
	public final void run() {
		List<AlbumInfo> data = owner.songs;
		adapter.clear(0);
		adapter.setData(data);
		adapter.notifyDataSetChanged();
		adapter.setScrolling(false);
		owner.refreshLayout.loadmoreCompleted();

		// A null list and an empty list both lead to setEmptyVisible(true).
		if ((data != null) && (data.size() > 0)) {
			owner.setEmptyVisible(false);
		} else {
			owner.setEmptyVisible(true);
		}
	}
}
