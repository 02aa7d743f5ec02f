/*
 * Runnable that calls the fragment's completeRefresh when the handler runs it, moving that call
 * onto the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

/**
 * Runnable that refreshes the search fragment's items when it is posted.
 */
final class ResetSearchTabFiveRunnable implements Runnable {
   final IHeartRadioSearchFragment fragment;

   @Override
   public final void run() {
      fragment.completeRefresh();
   }

   ResetSearchTabFiveRunnable(IHeartRadioSearchFragment fragment1) {
      fragment = fragment1;
   }
}
