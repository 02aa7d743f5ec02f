/*
 * Runs on the fragment's handler once a queue query returns a non-empty list. It swaps in a fresh
 * adapter holding those items, shows the list instead of the hint, and scrolls near the active
 * device's current track.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.PlayingQueueAdapter;
import com.galsaza.app.WAApplication;

import java.util.List;

final class ApplyListRunnable implements Runnable {
   final PlayQueueLoadCallback callback;
   final List items;

   ApplyListRunnable(PlayQueueLoadCallback callback, List items) {
      this.callback = callback;
      this.items = items;
   }

   @Override
   public final void run() {
      // Existing rows mean the list already holds content, so any header added by
      // SpotifyHeaderRunnable is removed first and does not stay above the queue.
      if(this.callback.fragment.listView.getChildCount() > 0) {
         this.callback.fragment.listView.removeHeaderView(this.callback.fragment.headerView);
      }

      PlayQueueFragment fragment = this.callback.fragment;
      fragment.adapter = new PlayingQueueAdapter(this.callback.fragment.getActivity());
      this.callback.fragment.adapter.setItemClickListener(new ItemClickListener(this.callback.fragment));
      this.callback.fragment.listView.setAdapter(this.callback.fragment.adapter);
      this.callback.fragment.adapter.setItems(this.items);
      this.callback.fragment.adapter.notifyDataSetChanged();
      this.callback.fragment.setLoaded(true);
      this.callback.fragment.hintView.setVisibility(4);
      this.callback.fragment.listView.setVisibility(0);
      if(WAApplication.instance.activeDevice != null) {
         String currentTrack = WAApplication.instance.activeDevice.playStatus.getPlayUri();
         // The track is found by the device's play URI. The selection below places it two rows
         // down, so index 5 selects row 3, while 0, 1 or any negative index selects row 0.
         int position = this.callback.fragment.adapter.indexOfItem(currentTrack);
         // keep a couple of rows above the current track visible
         if(position >= 2) {
            this.callback.fragment.listView.setSelection(position - 2);
         } else {
            this.callback.fragment.listView.setSelection(0);
         }
      }

   }
}
