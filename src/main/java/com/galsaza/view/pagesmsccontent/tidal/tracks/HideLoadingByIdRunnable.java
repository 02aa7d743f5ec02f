/*
 * Dismisses the progress spinner; the heart button posts it 15000 ms after starting an
 * add-favorite request, as a timeout.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;

final class HideLoadingByIdRunnable implements Runnable
{
    final TidalTracksFragment fragment;

    HideLoadingByIdRunnable(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}
