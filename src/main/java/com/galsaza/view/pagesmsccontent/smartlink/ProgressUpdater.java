/*
 * Sets the search progress bar to the elapsed milliseconds out of 60 000, which matches
 * CountdownTask's timeout; it runs where uiHandler posts it.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

final class ProgressUpdater implements Runnable {
    final SmartLinkFragment fragment;
    final long elapsed;

    @Override
    public final void run() {
        fragment.progressBar.setMax(60 * 1000);
        fragment.progressBar.setProgress((int) elapsed);
    }

    ProgressUpdater(SmartLinkFragment fragment, long elapsed) {
        this.fragment = fragment;
        this.elapsed = elapsed;
    }
}
