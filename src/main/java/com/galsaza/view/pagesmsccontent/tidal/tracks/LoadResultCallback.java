/*
 * Receives the result of the track search that onActivityCreated starts.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

final class LoadResultCallback implements TrackListCallback
{
    final TidalTracksFragment fragment;

    LoadResultCallback(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void onError()
    {
        // With no handler it can only hide the spinner; otherwise the empty notice is shown
        // through LoadErrorRunnable on the handler.
        if (fragment.handler5 == null) {
            WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        }
        else {
            fragment.handler5.post(new LoadErrorRunnable(this));
        }

    }

    @Override
    public final void onTracksLoaded(String result, int total, List<TidalItem> tracks)
    {
        // The spinner is hidden at once on every result; result and total are not read.
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);

        if (fragment.handler5 != null) {

            // A null or empty list shows the empty notice; otherwise the notice is hidden and
            // ListUpdater fills the adapter on the handler.
            if (tracks != null && tracks.size() > 0) {

                fragment.showEmptyView(false);

                if (fragment.handler5 != null) {
                    fragment.handler5.post(new ListUpdater(fragment, tracks));
                }
            }
            else
                fragment.showEmptyView(true);
        }
    }
}
