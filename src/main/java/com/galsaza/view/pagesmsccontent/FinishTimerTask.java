/*
 * TimerTask whose run, once its Timer fires, asks the application to hide the progress dialog for
 * the held activity.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/** Ends the wait for a started playback: hides the please-wait dialog if it is still up. */
final class FinishTimerTask extends TimerTask {
    final MusicContentPagersActivity activity;

    FinishTimerTask(MusicContentPagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(activity, false, null);
    }
}
