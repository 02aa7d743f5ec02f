/*
 * Receives the result of the one-entry queue browse started by deleteSong. On failure it hides the
 * progress dialog and reports the error. On success it hands the rest of the deletion to
 * DeleteSongRunnable on the activity's handler.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class DeleteSongCallback implements ResultCallback {
    final CurrPlayListActivity activity;
    /**
     * The 0-based row in the activity's songList, not the 1-based queue number that was browsed.
     */
    final int position;

    DeleteSongCallback(CurrPlayListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFailure(Throwable error) {
        // Hides the dialog at once instead of waiting for the 6 s HideProgressTask scheduled by
        // deleteSong.
        WAApplication.instance.showProgress(activity, false, null);
        String failed = activity.getString(R.string.txt_msg_delete_song_failed);
        WAApplication.instance.showMessage(activity, failed);
    }

    @Override
    public final void onSuccess(Map result) {
        activity.handler.post(new DeleteSongRunnable(this));
    }

}
