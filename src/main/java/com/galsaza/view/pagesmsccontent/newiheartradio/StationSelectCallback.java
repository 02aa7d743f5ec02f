/*
 * Runs when the user picks a list entry. It casts the entry to AlbumItem, expands the player
 * panel, shows the progress dialog, and then queues the station through playItem; the entry must
 * be an AlbumItem for the cast to succeed.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.adapters.ItemCallback;
import com.galsaza.source.album.AlbumItem;
import com.galsaza.source.base.SourceItem;

final class StationSelectCallback implements ItemCallback {
   final IHeartRadioPlaylistFragment fragment;

   StationSelectCallback(IHeartRadioPlaylistFragment fragment1) {
      fragment = fragment1;
   }

   @Override
   public void onResult(SourceItem result) {
      AlbumItem item = (AlbumItem)result;
      IHeartRadioPlaylistFragment.showPlayingProgress(fragment);
      IHeartRadioPlaylistFragment.playItem(item);
   }
}
