/*
 * A Runnable that hides the please-wait progress of MusicContentPagersActivity when run.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

/** Ends the wait shown when the main screen is opened from another app's music page. */
final class DelayedLaunchRunnable implements Runnable {
    final MusicContentPagersActivity activity;

    DelayedLaunchRunnable(MusicContentPagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(activity, false, null);
    }
}
