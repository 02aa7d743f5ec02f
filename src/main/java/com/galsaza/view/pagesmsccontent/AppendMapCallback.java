/*
 * Continues the play-song flow when the song is already in the device queue. When the
 * single-position queue browse succeeds, it queries the queue index for the parent's song with an
 * AppendMapResultCallback. On failure it posts the append-failed message through the owner
 * fragment's handler.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.Map;

import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.upnp.callback.ResultCallback;

final class AppendMapCallback implements ResultCallback {
    final PlaylistLoadCallback parent;

    AppendMapCallback(PlaylistLoadCallback playlistLoadCallback) {
        this.parent = playlistLoadCallback;
    }

    @Override
    public final void onSuccess(Map result) {
        DlnaQueueHelper.queryQueueIndex(this.parent.song, new AppendMapResultCallback(this));
    }

    @Override
    public final void onFailure(Throwable error) {
        this.parent.owner.handler.post(new ShowAppendFailedTask(this));
    }
}
