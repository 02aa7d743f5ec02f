/*
 * Handles a tap on an album row. It replaces the playback queue with the tapped list, starting at
 * the tapped position, and then expands the bottom player panel of the hosting activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.List;

final class AlbumPlaylistCallback implements ItemClickCallback {
  final ArtistDetailsFragment owner;

  AlbumPlaylistCallback(final ArtistDetailsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(final int position, final List<AlbumInfo> list) {
    // Builds the queue descriptor passed to DlnaQueueHelper.replaceQueue, with b and c set to the
    // same constant.
    final org.teleal.cling.support.c.a.a.d.a_2 m = new org.teleal.cling.support.c.a.a.d.a_2();
    m.b = org.teleal.cling.support.c.a.e.a_2.b;
    m.c = org.teleal.cling.support.c.a.e.a_2.b;
    m.d = "";
    m.j = false;
    DlnaQueueHelper.replaceQueue(m, list, position);
    // The cast requires the fragment to be hosted in MusicContentPagersActivity; any other host
    // raises ClassCastException here.
    final MusicContentPagersActivity parentActivity =
        (MusicContentPagersActivity) this.owner
            .getActivity();
    BottomPlayerFragment.setPanelExpanded(parentActivity, true);
  }
}
