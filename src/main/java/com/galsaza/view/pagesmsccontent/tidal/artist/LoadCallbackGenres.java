/*
 * CoverUrlCallback that turns the result into UI work on outer.handler: onError posts
 * FavoriteRemoveErrorTask and onCoverUrl posts FavoriteRemoveTask. The URL is not used, and
 * nothing happens when the handler is null.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.tidal.CoverUrlCallback;

final class LoadCallbackGenres implements CoverUrlCallback {

    LoadCallbackGenres(ArtistTracksFragment artisttracksfragment) {
    	outer = artisttracksfragment;
    }

    @Override
    public void onError() {
        if (outer.handler != null)
            outer.handler.post(new FavoriteRemoveErrorTask(this));
    }

    @Override
    public void onCoverUrl(String coverUrl) {
        if (outer.handler != null)
            outer.handler.post(new FavoriteRemoveTask(this));
    }

    final ArtistTracksFragment outer;
}
