/*
 * Calls showProgress with false for the given TabTidalMgtActivity, the same call other classes use
 * to hide the dialog.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;

final class ShowLoadingRunnable implements Runnable {
 
    ShowLoadingRunnable(TabTidalMgtActivity activity) {
        this.activity = activity;
    }
 
    public final TabTidalMgtActivity activity;
 
    @Override
    public void run() {
        WAApplication.instance.showProgress(activity, false, null);
    }
 
}
