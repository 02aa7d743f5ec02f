/*
 * A Runnable that hides the please-wait progress of DeviceConnectAPActivity when run.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

/**
 * Gives up waiting on the speaker: only hides the progress.
 */
final class FavoritesResponseHandler implements Runnable {
    final DeviceConnectAPActivity activity;

    FavoritesResponseHandler(DeviceConnectAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(activity, false, null);
    }
}
