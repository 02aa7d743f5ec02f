/*
 * Posted when the fragment is hidden, so the existing adapter redraws its rows; it does nothing
 * before an adapter exists.
 */
package com.galsaza.view.pagesmsccontent;

final class RefreshAdapterRunnable implements Runnable {
   final PlayQueueFragment fragment;

   RefreshAdapterRunnable(PlayQueueFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      if(this.fragment.adapter != null) {
         this.fragment.adapter.notifyDataSetChanged();
      }

   }
}
