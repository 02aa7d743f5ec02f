/*
 * Timer task that hides the app-wide progress indicator. The folder tab schedules it 15 seconds
 * after showing that indicator, and it runs on the timer's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideLoadingTask extends TimerTask {
   final LocalMusicFragment fragment;

   HideLoadingTask(LocalMusicFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      WAApplication.instance.showProgress(fragment.getActivity(), false, null);
   }
}
