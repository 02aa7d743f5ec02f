/*
 * Runs on the genre fragment's handler after LoadCallback reports an error. It closes the progress
 * dialog, then asks the fragment to reload its tracks.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;

final class ReloadTracksRunnable implements Runnable {
    final LoadCallback parent;

    ReloadTracksRunnable(LoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(parent.fragment.getActivity(), false, null);
        GenreTracksFragment.reloadTracks(parent.fragment);
    }
}
