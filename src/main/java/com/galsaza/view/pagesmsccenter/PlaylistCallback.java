/*
 * Receives the answer to the queue query started by refreshList. It cancels the 15 s timeout,
 * hides the progress dialog, and on success posts UpdatePlaylistRunnable with the result.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.ErrorAwareListener;

import org.teleal.cling.support.c.a.a.a.c;

import java.util.Timer;

final class PlaylistCallback implements ErrorAwareListener {

    final CurrPlayListActivity activity;
    final Timer timer;

    PlaylistCallback(CurrPlayListActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void onError(Throwable ex) {
        // Drops every pending post on the activity's handler, including any refresh or adapter
        // notification still waiting.
        activity.handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showProgress(activity, false, null);
        timer.cancel();
    }

    @Override
    public final void onResult(c result) {
        // Cancels the timeout first, so DismissDialogTask cannot fire after the answer has
        // arrived.
        timer.cancel();
        activity.handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showProgress(activity, false, null);
        // Posted after the queue is cleared, so this update is not removed along with the older
        // entries.
        activity.handler.post(new UpdatePlaylistRunnable(this, result));
    }
}
