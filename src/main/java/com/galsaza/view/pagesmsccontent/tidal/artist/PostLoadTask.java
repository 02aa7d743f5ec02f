/*
 * Chooses the favourites list to check, depending on the tracks page's type.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.tidal.TidalApi2;

/**
 * Posted once the tracks are requested: asks for the user's favourite playlists or albums, so
 * that dataListener can tell whether this page's item is a favourite.
 */
final class PostLoadTask implements Runnable {
    final TidalTracksFragment owner;

    PostLoadTask(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Without a source there is no user or session, so nothing is asked and the heart keeps
        // its look.
        if (owner.currentSource == null) {
            return;
        }
        // The type compare ignores case; playlists are checked against up to 100 of the user's
        // playlists at 320x214, anything else against up to 100 favourite albums at 160x160.
        if (owner.type.equalsIgnoreCase("playlists")) {
            TidalApi2.fetchUserItems(owner.currentSource.userId, "playlists", owner.currentSource.sessionId, "320x214", 100,
                    owner.dataListener);
        } else {
            TidalApi2.fetchFavorites(owner.currentSource.userId, "albums", owner.currentSource.sessionId, "160x160", 100,
                    owner.dataListener);
        }
    }
}
