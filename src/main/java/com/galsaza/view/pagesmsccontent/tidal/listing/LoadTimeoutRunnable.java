/*
 * Undoes the waiting state of a TidalListFragment page request when it runs, whatever became of
 * the request.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;

/**
 * Posted when a page request starts: if no answer came in time, closes the progress dialog and
 * clears the busy flag so that the page can ask again.
 */
final class LoadTimeoutRunnable implements Runnable {
    final TidalListFragment fragment;

    LoadTimeoutRunnable(TidalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        fragment.isLoading = false;
        // The list's refresh state is ended as well, so the view does not keep waiting for the
        // answer.
        fragment.completeRefresh();
    }
}
