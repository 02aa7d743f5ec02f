/*
 * Hides the wait dialog for the fragment's activity; removeFromFavorites queues it on handler10 to
 * run 15000 ms later.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;

final class ClearLoadingTask implements Runnable {
    final TidalTracksFragment owner;

    ClearLoadingTask(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }
}
