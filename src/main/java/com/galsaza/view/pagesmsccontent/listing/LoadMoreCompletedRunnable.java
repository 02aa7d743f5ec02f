/*
 * Calls loadmoreCompleted on the fragment's refreshLayout when run, ending one load-more round;
 * refreshLayout must be non-null.
 */
package com.galsaza.view.pagesmsccontent.listing;

final class LoadMoreCompletedRunnable implements Runnable {
    final TtpodSearchFragment page;

    LoadMoreCompletedRunnable(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void run() {
        this.page.refreshLayout.loadmoreCompleted();
    }
}
