package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

/**
 * Dismisses the progress dialog that showPlayingProgress shows, once the delay has passed.
 */
final class DelayedDismissRunnable implements Runnable {
   final IHeartRadioPlaylistFragment fragment;

   DelayedDismissRunnable(IHeartRadioPlaylistFragment fragment1) {
      fragment = fragment1;
   }

   @Override
   public final void run() {
      WAApplication.instance.showProgress(fragment.getActivity(), false, null);
   }
}
