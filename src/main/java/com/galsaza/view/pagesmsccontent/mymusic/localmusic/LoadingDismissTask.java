/*
 * Timer task that hides the application's progress indicator for the local music fragment's
 * activity when it fires.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class LoadingDismissTask extends TimerTask {
  final LocalMusicFragment owner;

  LoadingDismissTask(final LocalMusicFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
  }
}
