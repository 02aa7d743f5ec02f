package com.galsaza.view.pagesmsccontent.newiheartradio;

/**
 * Runnable that refreshes the search fragment's items when it is posted.
 */
final class RefreshRunnable implements Runnable {
   final IHeartRadioSearchFragment fragment;

   @Override
   public final void run() {
      fragment.refreshItems();
   }

   RefreshRunnable(IHeartRadioSearchFragment fragment1) {
      fragment = fragment1;
   }
}
