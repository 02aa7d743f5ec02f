/*
 * Requests one category of the signed-in user's items and sends the answer to the fragment's
 * refreshCallback.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.tidal.TidalApi2;

/**
 * Asks for the signed-in user's favourite playlists (category "playlists"); the answer goes to
 * the fragment's refreshCallback.
 */
final class PlaylistLoader implements Runnable {
    final TidalMyMusicFragment fragment;
    final String category;

    PlaylistLoader(TidalMyMusicFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void run() {
        // The category comes from the constructor, not a fixed value; up to 50 items with 320x214
        // pictures are requested using the fragment's userInfo.
        TidalApi2.fetchUserItems(fragment.userInfo.userId, category, fragment.userInfo.sessionId, "320x214", 50,
                fragment.refreshCallback);
    }
}
