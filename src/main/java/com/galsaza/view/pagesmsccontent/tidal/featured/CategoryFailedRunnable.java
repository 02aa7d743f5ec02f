/*
 * Handles a failed collection load by hiding the application-wide progress indicator and switching
 * the callback's owning fragment to its empty view.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.app.WAApplication;

final class CategoryFailedRunnable implements Runnable {

    final CollectionLoadCallback callback;

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(callback.owner.getActivity(), false, null);
        callback.owner.showEmptyView(true);
    }

    CategoryFailedRunnable(CollectionLoadCallback categoryloadcallback)
    {
        callback = categoryloadcallback;
    }
}
