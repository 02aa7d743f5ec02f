/*
 * Receives the collection fetched by CoverLoader. A result, even a null one, is posted to
 * MatchCheckRunnable to work out the favorite flag. An error only posts FavoriteIconUpdater, which
 * redraws the heart from the flag as it stands. Nothing is posted while handler5 is null.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

final class TracksCallback implements TrackListCallback
{
    final TidalTracksFragment fragment;

    TracksCallback(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void onError()
    {
        if (fragment.handler5 != null) {
            fragment.handler5.post(new FavoriteIconUpdater(this.fragment));
        }
    }

    @Override
    public final void onTracksLoaded(String result, int total, List<TidalItem> tracks)
    {
        if (fragment.handler5 != null) {
            fragment.handler5.post(new MatchCheckRunnable(this, tracks));
        }
    }
}
