/*
 * Callback for one page of album programs, writing into shared fields of AlbumDetailFragment. Both
 * paths first cancel the loading state, end the pull and hide the dialog. Success then updates
 * totalCount, itemCount and loaded, tags the items and appends them to songList, and pushes the
 * list to the adapter.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.AiDu.R;
import com.galsaza.adapters2.SongSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.MediaBase;
import com.galsaza.qingting.api.ChannelsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a page of the album's programs: appends it to the list, or on failure keeps what was
 * shown and says so. Both paths end the load so the next pull can start another.
 */
final class AlbumInfoCallback implements ChannelsCallback {

	private final AlbumDetailFragment fragment;

	AlbumInfoCallback(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int total, List<MediaBase> items) {
		AlbumDetailFragment.cancelLoading(fragment);
		fragment.completeRefresh();
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		// totalCount is replaced on every page, while itemCount adds up: two pages of 20 give 40.
		fragment.totalCount = total;
		fragment.itemCount += items.size();
		// Only a page that added programs lets the next pull move on to the following page.
		fragment.loaded = items.size() > 0;
		// songList is created lazily by the first successful page.
		if (fragment.songList == null) {
			fragment.songList = new ArrayList<>();
		}
		for (MediaBase item : items) {
			// The page queues its programs with album and artist both the album's title (togglePlay,
			// SongItemClickListener); isCurrentPlaying finds them by these two fields.
			item.description = fragment.albumInfo.title;
			item.channelName = fragment.albumInfo.title;
		}
		fragment.songList.addAll(items);
		// The hint appears only when nothing was ever loaded, not when a later page comes back
		// empty.
		if (fragment.songList.isEmpty()) {
			AlbumDetailFragment.showEmptyHint(fragment);
		}
		SongSearchAdapter adapter = fragment.getAdapter();
		// Without an adapter the items still collect in songList.
		if (adapter != null) {
			adapter.setSongs(fragment.songList);
			fragment.refreshPlayState();
		}
	}

	@Override
	public void onFailure() {
		AlbumDetailFragment.cancelLoading(fragment);
		// Clearing loaded keeps the next pull on the same pageIndex, so the failed page is asked
		// for again.
		fragment.loaded = false;
		fragment.completeRefresh();
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
		// The message needs a live activity for its string, so a detached fragment skips it.
		if (fragment.getActivity() != null) {
			WAApplication.instance.showMessage(fragment.getActivity(),
					fragment.getActivity().getString(R.string.iheart_radio_loadfail));
		}
		// Programs already shown stay; the empty view appears only when none were loaded.
		if (fragment.songList == null || fragment.songList.isEmpty()) {
			AlbumDetailFragment.showEmptyView(fragment);
		}
	}
}
