/*
 * Timer task that hides the application's progress indicator for the owning
 * ArtistDetailsFragment's activity by calling showProgress with false and no message on the
 * Timer's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class ArtistsHideLoadingTaskC extends TimerTask
{
    final ArtistDetailsFragment owner;

    ArtistsHideLoadingTaskC(ArtistDetailsFragment paramArtistDetailsFragment)
    {
        this.owner = paramArtistDetailsFragment;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
    }
}
