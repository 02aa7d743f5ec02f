/*
 * Timeout for the queue query. It runs on the Timer thread 15 s after refreshList starts the query
 * and hides the progress dialog if PlaylistCallback has not cancelled it first.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class DismissDialogTask extends TimerTask {
    final CurrPlayListActivity activity;

    DismissDialogTask(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(activity, false, null);
    }
}
