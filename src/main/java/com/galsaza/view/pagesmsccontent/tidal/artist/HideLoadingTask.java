/*
 * Runnable that hides the progress indicator for the activity of the ArtistTracksFragment it was
 * built with; it keeps no other state.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;

final class HideLoadingTask implements Runnable {

    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

    final ArtistTracksFragment fragment;

    HideLoadingTask(ArtistTracksFragment artisttracksfragment) {
    	fragment = artisttracksfragment;
    }
}
