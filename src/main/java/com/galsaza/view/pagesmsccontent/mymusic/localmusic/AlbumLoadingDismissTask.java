/*
 * When the timer fires, hides the application's progress indicator for the owner fragment's
 * activity; this runs on the Timer's own thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class AlbumLoadingDismissTask extends TimerTask {
  final ArtistDetailsFragment owner;

  AlbumLoadingDismissTask(final ArtistDetailsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
  }

}
