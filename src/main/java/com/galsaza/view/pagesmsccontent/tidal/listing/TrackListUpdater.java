/*
 * Replaces the adapter's tracks with the given list and notifies the adapter; it is posted to
 * handler3 with a tab's whole accumulated list.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import java.util.List;

final class TrackListUpdater implements Runnable {
   final TidalTrackListFragment fragment;
   final List items;

   TrackListUpdater(TidalTrackListFragment fragment, List items) {
      this.fragment = fragment;
      this.items = items;
   }

   public final void run() {
      this.fragment.trackAdapter.setTracks(this.items);
      this.fragment.trackAdapter.notifyDataSetChanged();
   }
}
