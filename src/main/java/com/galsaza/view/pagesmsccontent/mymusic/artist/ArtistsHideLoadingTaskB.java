/*
 * Works the same as ArtistsHideLoadingTask: on the Timer's thread it calls showProgress with false
 * and no message for the MusicSearchFragment's activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class ArtistsHideLoadingTaskB extends TimerTask
{
    final MusicSearchFragment owner;

    ArtistsHideLoadingTaskB(MusicSearchFragment paramMusicSearchFragment)
    {
        this.owner = paramMusicSearchFragment;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
    }
}
