/*
 * Starts playback of an album's song list on the speaker when a song row is tapped. The owning
 * SingerSongsFragment supplies the song adapter, the open tab and the album title. DlnaQueueHelper
 * receives a new queue together with the adapter's songs and the tapped position, and the fragment
 * then shows its loading dialog.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import com.galsaza.adapter.OnSelectListener;
import com.galsaza.adapter.SongListAdapter2;

/**
 * A tapped song: the songs tab plays the list from that song, the albums tab opens nothing.
 */
final class SongMenuListener implements OnSelectListener {
  final SingerSongsFragment owner;

  SongMenuListener(SingerSongsFragment fragment){
    this.owner = fragment;
  }

  @Override
  public void onSelected(int position){
    // The adapter is read at tap time rather than kept in a field, so the songs passed on are
    // always the ones shown now.
    SongListAdapter2 adapter = this.owner.getSongAdapter();
    // Only tab 0 leads to playback; a tap on any other tab, or before the fragment has an adapter,
    // does nothing.
    if (adapter != null && this.owner.currentTab == 0){
      // A new queue object is built for every tap and named after the owner's albumInfo title.
      org.teleal.cling.support.c.a.a.d.a_2 queue = new org.teleal.cling.support.c.a.a.d.a_2();
      queue.b = this.owner.albumInfo.title;
      queue.c = org.teleal.cling.support.c.a.e.a_2.c;
      queue.d = "";
      queue.j = false;
      // The position is passed through unchanged as the song to start from; tapping row 3 of a
      // 10-song list hands over all 10 songs with index 3.
      com.galsaza.upnp.DlnaQueueHelper.replaceQueue(queue, adapter.getSongs(), position);
      // This runs only after replaceQueue has been called, so the dialog appears once the new
      // queue has been handed over.
      this.owner.showLoadingThenDismiss();
    }
  }
}
