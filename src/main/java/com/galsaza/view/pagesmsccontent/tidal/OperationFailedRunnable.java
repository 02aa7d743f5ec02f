/*
 * Handles a failed cover URL lookup on the activity's handler. It hides the progress dialog, shows
 * the sourcemanage_tidal_016 message, then finishes the activity.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class OperationFailedRunnable implements Runnable {
 
    OperationFailedRunnable(TidalCommandCallback callback) {
        this.callback = callback;
    }
 
    public final TidalCommandCallback callback;
 
    @Override
    public void run() {
        WAApplication.instance.showProgress(callback.activity, false, null);
        WAApplication.instance.showMessage(callback.activity,
                callback.activity.resources.getString(R.string.sourcemanage_tidal_016));
        callback.activity.finish();
    }
 
}
