/*
 * When run, calls showProgress with false for the fragment's current activity; no fragment state
 * changes, so a run after the answer arrived only repeats the hide.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;

/**
 * Posted when a favourites request starts: closes the progress dialog if no answer came in time.
 */
final class TrackTimeout implements Runnable {
    final TidalMyMusicFragment fragment;

    TrackTimeout(TidalMyMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}
