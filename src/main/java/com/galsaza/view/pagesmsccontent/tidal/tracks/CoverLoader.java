/*
 * Fetches the user's own collection for the current category and sends it to coverCallback, where
 * TracksCallback decides whether this page's item is a favorite. Playlists fetch 20 items at
 * 320x214, while favorite albums (160x160) and artists (320x214) fetch 100 items each. Any other
 * category fetches nothing, so the heart keeps its initial state.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.tidal.TidalApi2;

final class CoverLoader implements Runnable
{
    final TidalTracksFragment fragment;

    CoverLoader(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void run()
    {
        if (fragment.category.equals("playlists")) {
            TidalApi2.fetchUserItems(fragment.sourceInfo.userId,
                    "playlists", fragment.sourceInfo.sessionId, "320x214", 20, fragment.coverCallback);
        } else if (fragment.category.equals("albums")) {
            TidalApi2.fetchFavorites(fragment.sourceInfo.userId,
                    "albums", fragment.sourceInfo.sessionId, "160x160", 100, fragment.coverCallback);
        } else if (fragment.category.equals("artists")) {
            TidalApi2.fetchFavorites(fragment.sourceInfo.userId,
                    "artists", fragment.sourceInfo.sessionId, "320x214", 100, fragment.coverCallback);
        }
    }
}
