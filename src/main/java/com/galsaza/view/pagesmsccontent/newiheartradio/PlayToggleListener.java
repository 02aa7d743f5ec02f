/*
 * Click listener for the header play button; it forwards to PodcastDetailFragment.togglePlay,
 * which pauses, resumes or starts this show's playback.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

final class PlayToggleListener implements View.OnClickListener{
    final PodcastDetailFragment parent;

    PlayToggleListener(PodcastDetailFragment parent){
        this.parent=parent;
    }

    @Override
    public final void onClick(final View view){
        PodcastDetailFragment.togglePlay(parent);
    }
}
