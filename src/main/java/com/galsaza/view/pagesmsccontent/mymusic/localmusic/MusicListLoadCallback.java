/*
 * Handles a click on a track: it replaces the DLNA playback queue with the clicked list, starting
 * at the selected position, and then expands the bottom player panel.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.List;

final class MusicListLoadCallback implements ItemClickCallback {
	final ArtistDetailsFragment2 owner;

	MusicListLoadCallback(final ArtistDetailsFragment2 ownerFragment) {
		owner = ownerFragment;
	}

	@Override
	public final void onItemClick(int selection, List<AlbumInfo> songs) {
		org.teleal.cling.support.c.a.a.d.a_2 queueInfo = new org.teleal.cling.support.c.a.a.d.a_2();
		queueInfo.b = org.teleal.cling.support.c.a.e.a_2.b;
		queueInfo.c = org.teleal.cling.support.c.a.e.a_2.b;
		queueInfo.d = "";
		queueInfo.j = false;
		DlnaQueueHelper.replaceQueue(queueInfo, songs, selection);
		// The queue is replaced before the panel opens. The owner's activity must be a
		// MusicContentPagersActivity, or the cast throws.
		BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity)owner.getActivity(), true);
	}
}
