/*
 * Clears the progress indicator and shows the list fragment's empty view; LoadMoreCallback.onError
 * posts it when a page request fails.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.app.WAApplication;

final class HideLoadingAfterLoadRunnable implements Runnable {
    final LoadMoreCallback parentCallback;

    HideLoadingAfterLoadRunnable(LoadMoreCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(parentCallback.owner.getActivity(), false,
                null);
        parentCallback.owner.showEmptyView(true);
    }
}
