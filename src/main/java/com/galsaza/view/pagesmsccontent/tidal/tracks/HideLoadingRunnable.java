/*
 * Dismisses the progress spinner; onActivityCreated posts it 20000 ms after starting the track
 * load, as a timeout.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable
{
    final TidalTracksFragment fragment;

    HideLoadingRunnable(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}
