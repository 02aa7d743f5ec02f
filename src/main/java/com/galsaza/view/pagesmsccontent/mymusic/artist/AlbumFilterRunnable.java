/*
 * Narrows the fragment's album search results to those whose album name contains the typed search
 * text, then pushes the result to the adapter and the empty hint; searchAlbums posts it through
 * the fragment's handler after loading and sorting albumResults.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.text.TextUtils;
import android.view.View;

import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

final class AlbumFilterRunnable implements Runnable {
	final MusicSearchFragment fragment;
	final ArtistAdapter adapter;

	@Override
	public final void run() {

		List<AlbumInfo> sortSources = new ArrayList<AlbumInfo>();
		List<AlbumInfo> extractedResult = fragment.albumResults;
		String input = fragment.searchDialog.getInput();
		// Empty input or an empty source list skips the loop, so the result, and with it
		// albumResults, becomes empty.
		if (!TextUtils.isEmpty(input) && extractedResult.size() > 0) {
			for (AlbumInfo obj : extractedResult) {
				if (TextUtils.isEmpty(obj.album)) {
					continue;
				}
				// Case-insensitive substring match: input "LOVE" keeps album "Lovesick" because
				// "lovesick".indexOf("love") is 0.
				if (obj.album.toLowerCase().indexOf(input.toLowerCase()) != -1) {
					sortSources.add(obj);
				}
			}
		}
		extractedResult = sortSources;
		fragment.albumResults = extractedResult;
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

	AlbumFilterRunnable(final MusicSearchFragment fragment, final ArtistAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}
}
