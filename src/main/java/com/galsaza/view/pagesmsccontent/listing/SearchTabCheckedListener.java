/*
 * Switches result tabs when the fixed top tab bar changes. For the picked tab it sets tabIndex. If
 * that tab's cached list is null or empty, it searches with the current keyword; otherwise it
 * hides the empty hint and posts the cached list into the adapter. Afterwards it checks the
 * matching button in the in-list header group so both tab bars agree, and refreshes the more
 * button.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galsaza.model.AlbumInfo;

import java.util.List;

final class SearchTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final TtpodSearchFragment fragment;

	SearchTabCheckedListener(TtpodSearchFragment fragment) {
		this.fragment = fragment;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == this.fragment.songRadio.getId()) {
			this.fragment.tabIndex = 0;
			// An empty cache always triggers a network search, even when the last search for this
			// keyword found nothing.
			if (this.fragment.songResults == null || this.fragment.songResults.size() <= 0) {
				fragment.searchSongs(fragment.keyword, false);
			} else {
				if (this.fragment.emptyHintView != null) {
					this.fragment.emptyHintView.setVisibility(View.GONE);
				}
				// The index is captured now, so the posted updater uses this value even if the tab
				// changes before it runs.
				final int position = this.fragment.tabIndex;
				final List<AlbumInfo> items = this.fragment.songResults;
				if (this.fragment.handler != null) {
					this.fragment.handler.post(new SearchResultsUpdater(fragment, position, items));
				}
			}
		} else if (checkedId == this.fragment.albumRadio.getId()) {
			this.fragment.tabIndex = 1;
			if (this.fragment.albumResults == null || this.fragment.albumResults.size() <= 0) {
				fragment.searchAlbums(fragment.keyword);
			} else {
				if (this.fragment.emptyHintView != null) {
					this.fragment.emptyHintView.setVisibility(View.GONE);
				}
				final int position = this.fragment.tabIndex;
				final List<AlbumInfo> items = this.fragment.albumResults;
				if (this.fragment.handler != null) {
					this.fragment.handler.post(new SearchResultsUpdater(fragment, position, items));
				}
			}
		} else if (checkedId == this.fragment.playlistRadio.getId()) {
			this.fragment.tabIndex = 2;
			if (this.fragment.playlistResults == null || this.fragment.playlistResults.size() <= 0) {
				fragment.searchPlaylists(fragment.keyword);
			} else {
				if (this.fragment.emptyHintView != null) {
					this.fragment.emptyHintView.setVisibility(View.GONE);
				}
				final int position = this.fragment.tabIndex;
				final List<AlbumInfo> items = this.fragment.playlistResults;
				if (this.fragment.handler != null) {
					this.fragment.handler.post(new SearchResultsUpdater(fragment, position, items));
				}
			}
		}
		// Header children must be in tab order: 0 songs, 1 albums, 2 playlists. If checkedId
		// matched none of the three, the previous tabIndex picks the header button.
		RadioButton headerRadio = (RadioButton) this.fragment.headerRadioGroup.getChildAt(this.fragment.tabIndex);
		if (headerRadio != null) {
			headerRadio.setChecked(true);
		}

		// Runs after tabIndex is set, so the more button follows the new tab.
		this.fragment.updateMoreButton();
	}
}
