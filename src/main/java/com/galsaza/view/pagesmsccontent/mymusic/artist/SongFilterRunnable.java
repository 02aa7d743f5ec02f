/*
 * Narrows artistResults to entries whose artist contains the typed search text, ignoring case, and
 * pushes the result to the shared adapter and empty hint; searchArtists posts it through the
 * fragment's handler after sorting.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.text.TextUtils;
import android.view.View;

import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

final class SongFilterRunnable implements Runnable {
	final MusicSearchFragment fragment;
	final ArtistAdapter adapter;

	@Override
	public final void run() {

		List<AlbumInfo> sortSources = new ArrayList<AlbumInfo>();
		List<AlbumInfo> extractedResult = fragment.artistResults;
		String input = fragment.searchDialog.getInput();
		// Empty input or no loaded artists yields an empty list, which replaces artistResults and
		// shows the hint.
		if (!TextUtils.isEmpty(input) && extractedResult.size() > 0) {
			for (AlbumInfo obj : extractedResult) {
				if (TextUtils.isEmpty(obj.artist)) {
					continue;
				}
				// Example: input "ada" keeps artist "Adam Lee", since "adam lee" contains "ada" at
				// index 0.
				if (obj.artist.toLowerCase().indexOf(input.toLowerCase()) != -1) {
					sortSources.add(obj);
				}
			}
		}
		extractedResult = sortSources;
		fragment.artistResults = extractedResult;
		if (extractedResult.size() <= 0) {
			fragment.emptyHintView.setVisibility(View.VISIBLE);
		} else {
			fragment.emptyHintView.setVisibility(View.INVISIBLE);
		}
		adapter.setTabIndex(fragment.selectedTab);
		adapter.setData(extractedResult);
		adapter.notifyDataSetChanged();
		adapter.setScrolling(false);
		fragment.refreshLayout.loadmoreCompleted();

	}

	SongFilterRunnable(final MusicSearchFragment fragment, final ArtistAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}
}
