/*
 * Handles taps on result rows according to the fragment's selected tab. Tab 0 hands the whole list
 * and the tapped index to DlnaQueueHelper.replaceQueue and expands the bottom player, tab 1 opens
 * ArtistDetailFragment for the row's artist, and tab 2 opens ArtistDetailsFragment titled with the
 * row's album. Any other tab value does nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.adapter.ItemClickCallback;

import java.util.List;

final class ItemActionCallbackImpl implements ItemClickCallback {
	final MusicSearchFragment fragment;

	@Override
	public void onItemClick(final int index, final List<AlbumInfo> list) {
		if (fragment.selectedTab == 0) {
			org.teleal.cling.support.c.a.a.d.a_2 queueInfo = new org.teleal.cling.support.c.a.a.d.a_2();
			queueInfo.b = org.teleal.cling.support.c.a.e.a_2.b;
			queueInfo.c = org.teleal.cling.support.c.a.e.a_2.b;
			queueInfo.d = "";
			queueInfo.j = false;
			DlnaQueueHelper.replaceQueue(queueInfo, list, index);
			// The cast requires the host activity to be a MusicContentPagersActivity, or it throws
			// ClassCastException.
			BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) fragment.getActivity(), true);
		} else if (fragment.selectedTab == 1) {
			ArtistDetailFragment page = new ArtistDetailFragment();
			page.setArtistName(list.get(index).artist);
			// Both detail pages are shown in the R.id.vfrag container of the fragment's activity.
			FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, page, true);
		} else if (fragment.selectedTab == 2) {
			ArtistDetailsFragment artistDetailsFragment = new ArtistDetailsFragment();
			artistDetailsFragment.setTitle(list.get(index).album);
			FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, artistDetailsFragment, true);
		}
	}

	ItemActionCallbackImpl(final MusicSearchFragment musicSearchFragment) {
		fragment = musicSearchFragment;
	}
}
