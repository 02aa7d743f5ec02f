/*
 * Posted by update when a fragment-hide event arrives; repaints the current adapter and shows the
 * empty view when its data is null or empty, and does nothing without an adapter.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.music.ArtistAdapter;

final class RefreshAdapterRunnable implements Runnable {
	final MusicSearchFragment fragment;

	@Override
	public void run() {
		final ArtistAdapter adapter = fragment.currentAdapter();
		if (adapter != null) {
			adapter.setScrolling(false);
			adapter.notifyDataSetChanged();
			if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
				fragment.setEmptyVisible(false);
			} else {
				fragment.setEmptyVisible(true);
			}
		}
	}

	RefreshAdapterRunnable(MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}
