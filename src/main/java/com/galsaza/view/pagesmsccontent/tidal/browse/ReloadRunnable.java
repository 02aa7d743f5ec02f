/*
 * Reissues the rising playlists request with the fragment's loadCallback; TracksLoadCallback posts
 * this after an error to retry.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.tidal.TidalApi2;

final class ReloadRunnable implements Runnable{
    ReloadRunnable(TracksLoadCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        TidalApi2.loadRisingPlaylists(parent.owner.loadCallback);
    }

    final TracksLoadCallback parent;
}
