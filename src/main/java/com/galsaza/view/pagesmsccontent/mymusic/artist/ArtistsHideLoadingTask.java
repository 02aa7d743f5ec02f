/*
 * Timer task that turns off the application's progress indicator for the owning
 * MusicSearchFragment's activity; it runs on the Timer's thread when its delay expires.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class ArtistsHideLoadingTask extends TimerTask
{
    final MusicSearchFragment owner;

    ArtistsHideLoadingTask(MusicSearchFragment paramMusicSearchFragment)
    {
        this.owner = paramMusicSearchFragment;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
    }
}
