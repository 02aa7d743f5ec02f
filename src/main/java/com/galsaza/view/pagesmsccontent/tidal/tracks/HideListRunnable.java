/*
 * Hides the genre fragment's loading view when the runnable is run.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.view.View;

final class HideListRunnable implements Runnable {
    final GenreTracksFragment fragment;

    HideListRunnable(GenreTracksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
