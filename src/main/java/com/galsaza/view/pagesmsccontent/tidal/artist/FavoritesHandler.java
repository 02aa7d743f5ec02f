/*
 * Requests the favourite artists of the artist page's user. The answer goes to the fragment's
 * listLoadCallback.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.tidal.TidalApi2;

/**
 * Asks for the signed-in user's favourite artists; listLoadCallback then tells whether this
 * page's artist is one of them and sets the heart button.
 */
final class FavoritesHandler implements Runnable {
    final ArtistTracksFragment fragment;

    FavoritesHandler(ArtistTracksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // No stored user means no request, and the heart stays as drawn.
        if (fragment.currentUser != null) {
            // Up to 100 artists are asked for, with 320x214 pictures.
            TidalApi2.fetchFavorites(fragment.currentUser.userId, "artists", fragment.currentUser.sessionId,
                    "320x214", 100, fragment.listLoadCallback);
        }
    }
}
