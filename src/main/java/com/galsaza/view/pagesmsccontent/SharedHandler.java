/*
 * Handler bound to the main looper, so its runnables run on the UI thread whichever thread posts
 * them.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Handler;
import android.os.Looper;

/** The main screen's handler on the main looper, for work posted from other threads. */
final class SharedHandler extends Handler {
    SharedHandler() {
        super(Looper.getMainLooper());
    }
}
