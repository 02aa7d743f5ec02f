/*
 * Row-tap handler for the playlist detail page. For the USB disk queue it asks DlnaQueueHelper to
 * play that queue from the tapped row; otherwise it replaces the player queue with the folder's
 * tracks, starting at the row. Either way it then expands the bottom player panel.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.SearchItemCallback2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.utils.ListUtils;

import java.util.List;

/**
 * A row tap plays the playlist from that song; the songs of the USB disk are played from the
 * speaker's own USB queue.
 */
final class DetailItemCallback implements SearchItemCallback2 {
	final RecentlyPlayedDetailFragment owner;

	DetailItemCallback(RecentlyPlayedDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(int position) {
		if ("USBDiskQueue".equals(owner.queueName)) {
			DlnaQueueHelper.addToQueue("USBDiskQueue", position);
		} else {
			// The row position is passed unchanged as the start index into this track list.
			List<AlbumInfo> songs = ListUtils.copy(owner.albumRepository.getTracksInFolder(owner.queueName));
			org.teleal.cling.support.c.a.a.d.a_2 queueInfo = new org.teleal.cling.support.c.a.a.d.a_2();
			queueInfo.b = "MyFavouriteQueue";
			queueInfo.c = "MyFavouriteQueue";
			queueInfo.d = "";
			queueInfo.j = false;
			DlnaQueueHelper.replaceQueue(queueInfo, songs, position);
		}
		com.galsaza.view.pagesmsccontent.BottomPlayerFragment.setPanelExpanded(owner.getActivity(), true);
	}
}
