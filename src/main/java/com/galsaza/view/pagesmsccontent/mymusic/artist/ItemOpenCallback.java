/*
 * Handles a tap on a list row according to the fragment's current tab. On tab 0 the play queue is
 * replaced with the whole list, starting at the tapped position, and the bottom player panel is
 * expanded. On tab 1 an ArtistDetailFragment opens for the row's artist, and on tab 2 an
 * ArtistDetailsFragment opens titled with the row's album. Each branch first records its tab in
 * LocalMusicFragment.lastSelectedTab.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.List;

final class ItemOpenCallback implements ItemClickCallback {
	final LocalMusicFragment fragment;
	
	@Override
	public final void onItemClick(int position, List<AlbumInfo> list) {
		// Any other tab value does nothing and leaves lastSelectedTab unchanged.
		if (fragment.currentTab == 0) {
			LocalMusicFragment.lastSelectedTab = 0;
			org.teleal.cling.support.c.a.a.d.a_2 metadata = new org.teleal.cling.support.c.a.a.d.a_2();
			metadata.b = org.teleal.cling.support.c.a.e.a_2.b;
			metadata.c = org.teleal.cling.support.c.a.e.a_2.b;
			metadata.d = "";
			metadata.j = false;
			DlnaQueueHelper.replaceQueue(metadata, list, position);
			// The cast requires the fragment to be hosted by MusicContentPagersActivity; any other
			// host throws ClassCastException.
			MusicContentPagersActivity activity = (MusicContentPagersActivity) fragment.getActivity();
			BottomPlayerFragment.setPanelExpanded(activity, true);
		} else if (fragment.currentTab == 1) {
			LocalMusicFragment.lastSelectedTab = 1;
			ArtistDetailFragment artistDetailFragment = new ArtistDetailFragment();
			artistDetailFragment.setArtistName(list.get(position).artist);
			FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, artistDetailFragment, true);
		} else if (fragment.currentTab == 2) {
			LocalMusicFragment.lastSelectedTab = 2;
			ArtistDetailsFragment artistDetailsFragment = new ArtistDetailsFragment();
			artistDetailsFragment.setTitle(list.get(position).album);
			FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, artistDetailsFragment, true);
		}
	}
	
	ItemOpenCallback(LocalMusicFragment fragment) {
		this.fragment = fragment;
	}
}
