/*
 * Shows the empty-queue state after a failed or empty query. The hint becomes visible (0), the
 * list invisible (4), and the page counts as loaded.
 */
package com.galsaza.view.pagesmsccontent;

final class ShowEmptyRunnable implements Runnable {
   final PlayQueueLoadCallback callback;

   ShowEmptyRunnable(PlayQueueLoadCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.callback.fragment.setEmptyVisible(true);
      this.callback.fragment.setLoaded(true);
      this.callback.fragment.hintView.setVisibility(0);
      this.callback.fragment.listView.setVisibility(4);
   }
}
