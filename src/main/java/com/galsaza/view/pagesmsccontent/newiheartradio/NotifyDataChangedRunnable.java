/*
 * Refreshes the playlist fragment's list adapter only if it exists, since listAdapter stays null
 * until initViews runs.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

final class NotifyDataChangedRunnable implements Runnable {
   final IHeartRadioPlaylistFragment fragment;

   NotifyDataChangedRunnable(IHeartRadioPlaylistFragment fragment1) {
      fragment = fragment1;
   }

   @Override
   public final void run() {
      if(fragment.listAdapter != null) {
         fragment.listAdapter.notifyDataSetChanged();
      }

   }
}
