/*
 * Runnable that pushes a song list into the owner's list adapter and sets the empty hint; the
 * items are captured at construction so it can be posted and run later.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.galsaza.adapter.SearchResultAdapter3;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Puts the songs of a queue into the page's list and shows the empty hint when there are none.
 */
final class DetailShowQueueRunnable implements Runnable {
	final RecentlyPlayedDetailFragment owner;
	final List<AlbumInfo> items;
	final String queueName;

	DetailShowQueueRunnable(RecentlyPlayedDetailFragment owner, List<AlbumInfo> items, String queueName) {
		this.owner = owner;
		this.items = items;
		this.queueName = queueName;
	}

	@Override
	public final void run() {
		ListAdapter adapter = owner.listView.getAdapter();
		// ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added,
		// so the real adapter is taken from inside the wrapper.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// Any other adapter type is left untouched, but the empty hint below is still updated.
		if (adapter instanceof SearchResultAdapter3) {
			((SearchResultAdapter3) adapter).setSongs(items);
			((SearchResultAdapter3) adapter).notifyDataSetChanged();
		}
		// A null list and an empty list both count as empty.
		RecentlyPlayedDetailFragment.setEmptyViewVisible(owner.rootView, items == null || items.isEmpty());
	}
}
