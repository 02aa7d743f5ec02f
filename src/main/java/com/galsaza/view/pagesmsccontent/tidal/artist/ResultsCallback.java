/*
 * Maps the speaker's transport state onto the artist page's play button.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;

/**
 * Sets the artist page's play button for the device's play state (on the UI thread). STOPPED and
 * PAUSED_PLAYBACK share one icon; other states leave the button as it is.
 */
final class ResultsCallback implements Runnable {
    final ArtistTracksFragment fragment;
    final String state;

    ResultsCallback(ArtistTracksFragment fragment, String state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        // The button may be missing when the post runs, so it is checked first.
        if (fragment.playButton == null) {
            return;
        }
        // The state must not be null; the comparison is exact and case-sensitive.
        if (state.equals("PLAYING")) {
            fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (state.equals("STOPPED") || state.equals("PAUSED_PLAYBACK")) {
            fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }
}
