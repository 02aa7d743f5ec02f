/*
 * Posted 10 ms late when the active medium has no queue to fetch. It shows the hint, marks the
 * page loaded and empties any adapter already present.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

final class ClearListRunnable implements Runnable {
   final PlayQueueFragment fragment;

   ClearListRunnable(PlayQueueFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.hintView.setVisibility(0);
      this.fragment.setEmptyVisible(true);
      this.fragment.setLoaded(true);
      if(this.fragment.adapter != null) {
         this.fragment.adapter.setItems((List)null);
         this.fragment.adapter.notifyDataSetChanged();
      }

   }
}
