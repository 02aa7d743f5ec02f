/*
 * Redraws the header play button for a device play state, on whichever thread runs it; the
 * fragment reaches it by posting to handler10.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;

final class PlayButtonStateTask implements Runnable {
    final TidalTracksFragment owner;
    final String state;

    PlayButtonStateTask(TidalTracksFragment fragment, String state) {
        owner = fragment;
        this.state = state;
    }

    @Override
    public final void run() {
        if (state.equals("STOPPED")) {
            owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (state.equals("PLAYING")) {
            owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (state.equals("PAUSED_PLAYBACK")) {
            owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }
}
