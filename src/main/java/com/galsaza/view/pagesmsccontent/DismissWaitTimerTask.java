/*
 * A TimerTask that hides the main screen's please-wait progress when it runs.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/** Hides the please-wait dialog of the main screen. */
final class DismissWaitTimerTask extends TimerTask {
    final MusicContentPagersActivity activity;

    DismissWaitTimerTask(MusicContentPagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs on the Timer's thread, not the UI thread.
        WAApplication.instance.showProgress(activity, false, null);
    }
}
