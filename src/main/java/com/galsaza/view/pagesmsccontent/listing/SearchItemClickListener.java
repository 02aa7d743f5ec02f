/*
 * Handles a tap on a search result row according to the current tab. On the song tab it replaces
 * the playback queue with all adapter items, starting at the tapped position, and shows a short
 * loading indicator. On the album and playlist tabs it builds a detail URL from the tapped item
 * and opens an album or a singer list fragment in the R.id.vfrag container.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.albums.AlbumListFragment;
import com.galsaza.view.pagesmsccontent.singers.SingerListFragment;

final class SearchItemClickListener implements OnMoreClickListener {
	
	final TtpodSearchFragment fragment;

	SearchItemClickListener(TtpodSearchFragment fragment) {
		this.fragment = fragment;
	}

	public final void onMoreClick(int position) {
		SearchResultAdapter resultAdapter = this.fragment.getResultAdapter();
		if (resultAdapter != null) {
			// Each row is cast to AlbumInfo whatever the tab, and position indexes the adapter
			// items directly, so it must lie within getItems().
			AlbumInfo artistInfo = (AlbumInfo) resultAdapter.getItems().get(position);
			if (this.fragment.tabIndex == 0) {
			    // The queue descriptor takes the current keyword, and its d field stays empty
			    // here, while playResults fills it with the page query URL.
			    org.teleal.cling.support.c.a.a.d.a_2 mmd = new org.teleal.cling.support.c.a.a.d.a_2();
			    mmd.b = fragment.keyword;
			    mmd.c = org.teleal.cling.support.c.a.e.a_2.d;
			    mmd.d = "";
			    mmd.j = false;
			    DlnaQueueHelper.replaceQueue(mmd, resultAdapter.getItems(), position);
			    fragment.showLoadingThenDismiss();
			} else if (this.fragment.tabIndex == 1) {
				AlbumListFragment albumFragment = new AlbumListFragment();
				// The id is turned into a string by concatenation before formatting, so an albumId
				// of 42 fills %s with "42".
				String loadUri = String.format("http://api.dongting.com/song/album/%s", new Object[] { "" + artistInfo.albumId });
				albumFragment.setCurrentItem(artistInfo, true, loadUri);
				FragmentNavigator.showFragment(this.fragment.getActivity(), R.id.vfrag, albumFragment, true);
			} else if (this.fragment.tabIndex == 2) {
				SingerListFragment singerFragment = new SingerListFragment();
				String loadUri = String.format("http://ting.hotchanson.com/songs/downwhite?song_id=%s", new Object[] { "" + artistInfo.genre });
				singerFragment.setCurrentItem(artistInfo, false, loadUri);
				FragmentNavigator.showFragment(this.fragment.getActivity(), R.id.vfrag, singerFragment, true);
			}
		}
	}
}
