/*
 * CoverUrlCallback that turns the result into UI work on outer.handler: onError posts
 * FavoriteErrorTask and onCoverUrl posts FavoriteAddTask. The URL itself is not used, and nothing
 * happens when the handler is null.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.tidal.CoverUrlCallback;

final class LoadCallbackArtists implements CoverUrlCallback {

    LoadCallbackArtists(ArtistTracksFragment artisttracksfragment) {
    	outer = artisttracksfragment;
    }

    @Override
    public void onError() {
        if (outer.handler != null)
            outer.handler.post(new FavoriteErrorTask(this));
    }

    @Override
    public void onCoverUrl(String s) {
        if (outer.handler != null)
            outer.handler.post(new FavoriteAddTask(this));
    }

    final ArtistTracksFragment outer;
}
