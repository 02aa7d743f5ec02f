/*
 * Sets the play button drawable from a device state string, run on the handler. STOPPED and
 * PAUSED_PLAYBACK show the pause drawable, PLAYING shows the play drawable, and any other state
 * leaves the button as it is.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.AiDu.R;

final class PlayStateUpdater implements Runnable
{
    final TidalTracksFragment fragment;
    final String state;

    PlayStateUpdater(TidalTracksFragment owner, String playState)
    {
        fragment = owner;
        state = playState;
    }

    @Override
    public final void run()
    {
        if (state.equals("STOPPED")) {
            fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (this.state.equals("PLAYING")) {
            fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (this.state.equals("PAUSED_PLAYBACK")) {
            fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }
}
