/*
 * Timer task that hides the application's progress indicator for the owner's activity;
 * ArtistDetailFragment schedules it 15 seconds after showing the progress, and it runs on the
 * Timer's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class ArtistDetailHideLoadingTask extends TimerTask
{
  final ArtistDetailFragment owner;

  ArtistDetailHideLoadingTask(ArtistDetailFragment paramArtistDetailFragment)
  {
    this.owner = paramArtistDetailFragment;
  }

  @Override
  public final void run()
  {
    WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
  }
}
