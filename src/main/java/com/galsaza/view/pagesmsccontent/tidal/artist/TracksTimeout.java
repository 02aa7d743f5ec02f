/*
 * When run, calls showProgress with false for the fragment's activity at that moment; it sets no
 * fields, so a late run after the answer only repeats the hide.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;

/**
 * Posted when a favourites request starts: closes the progress dialog if no answer came in time.
 */
final class TracksTimeout implements Runnable {
    final TidalMyMusicFragment fragment;

    TracksTimeout(TidalMyMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}
