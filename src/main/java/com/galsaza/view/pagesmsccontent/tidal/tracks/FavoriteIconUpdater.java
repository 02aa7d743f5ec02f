/*
 * Redraws the heart button from the fragment's favorite flag, using the selected drawable when the
 * flag is true and the default drawable when it is false; it is posted to the handler after each
 * favorites check or failed fetch.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.AiDu.R;

final class FavoriteIconUpdater implements Runnable
{
    final TidalTracksFragment fragment;

    FavoriteIconUpdater(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void run()
    {
        if (fragment.favorite) {
            fragment.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
        }
        else {
            fragment.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
        }
    }
}
