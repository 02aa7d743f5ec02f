/*
 * Passes the outcome of a request made for the track page to that fragment's handler, so the
 * success or failure runnable changes views on the handler's thread. The cover URL is ignored, and
 * with no handler nothing is posted.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.tidal.CoverUrlCallback;

final class FavoriteCallback implements CoverUrlCallback{
    final TidalTracksFragment fragment;

    FavoriteCallback(TidalTracksFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onError() {
        if (fragment.handler != null) {
            fragment.handler.post(new FavoriteFailureRunnable(this));
        }
    }

    @Override
    public final void onCoverUrl(String coverUrl) {
        if (fragment.handler != null) {
            fragment.handler.post(new FavoriteSuccessRunnable(this));
        }
    }
}
