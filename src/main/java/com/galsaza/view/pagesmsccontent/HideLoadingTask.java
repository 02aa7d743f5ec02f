/*
 * Fires on a Timer thread three seconds after a queue row is tapped. It hides the progress
 * indicator and expands the bottom player panel.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideLoadingTask extends TimerTask {
   final PlayQueueFragment fragment;

   HideLoadingTask(PlayQueueFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      WAApplication.instance.showProgress(this.fragment.getActivity(), false, (String)null);
      // The cast needs the fragment's host activity to be a MusicContentPagersActivity.
      BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity)this.fragment.getActivity(), true);
   }
}
