/*
 * Background thread that only asks the source manager singleton to refresh its sources. The held
 * activity is not used in run.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.source.SourceManager;

/** Builds the source menu off the UI thread when the main screen starts; the menu fills on its event. */
final class StartupThread extends Thread {
    final MusicContentPagersActivity activity;

    StartupThread(MusicContentPagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SourceManager.getInstance().refreshSources();
    }
}
