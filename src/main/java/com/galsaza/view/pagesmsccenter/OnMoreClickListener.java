/*
 * Opens the "more" menu for the current Spotify queue. It packs the current title and the shared
 * songList into a PlaybackContext and passes it to PlayController.showMore.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.galsaza.model.PlaybackContext;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

final class OnMoreClickListener implements View.OnClickListener {

    final CurrPlayListActivity activity;

    OnMoreClickListener(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The adapter is set by refreshList, so clicks made before the first refresh do nothing.
        if (activity.adapter != null) {
            PlaybackContext pc = new PlaybackContext();
            pc.activity = activity;
            pc.view = activity.listView;
            pc.timestamp = 0;
            pc.description = "";
            pc.url = activity.currentTitle;

            pc.type = 0;
            pc.index = 0;

            pc.tag = "";
            // The activity's own list object is passed, not a copy, so later changes to songList
            // are seen by whoever holds this context.
            pc.items = activity.songList;
            // The title gets a tag from PlaybackContext.getTimestampTag() appended to it.
            pc.artist = activity.currentTitle + PlaybackContext.getTimestampTag();
            pc.album = "SPOTIFY";
            pc.enabled = false;

            PlayController controller = new PlayController();
            controller.showMore(pc);
        }
    }
}
