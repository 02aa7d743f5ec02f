/*
 * Shows a toast for callers off the UI thread: this thread only posts a ShowDialogRunnable to the
 * application's main looper, so the toast itself runs on the UI thread.
 */
package com.galsaza.app;

import android.content.Context;
import android.os.Handler;

final class DialogPostThread extends Thread {

    final WAApplication app;

    final Context context;

    final String message;


    DialogPostThread(WAApplication application, Context context, String message) {
        super();
        this.app = application;
        this.context = context;
        this.message = message;
    }

    public final void run() {
        (new Handler(this.app.getMainLooper())).post(new ShowDialogRunnable(this));
    }
}
