/*
 * When run, marks load-more as completed on the fragment's refreshLayout, with the same effect as
 * LoadMoreEndRunnable.
 */
package com.galsaza.view.pagesmsccontent.listing;

final class LoadMoreFinishedRunnable implements Runnable {
    final TtpodSearchFragment page;

    LoadMoreFinishedRunnable(TtpodSearchFragment fragment) {
        this.page = fragment;
    }

    @Override
    public final void run() {
        this.page.refreshLayout.loadmoreCompleted();
    }
}
