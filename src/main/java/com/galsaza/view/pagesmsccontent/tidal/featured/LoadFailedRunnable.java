/*
 * Handles a failed section-list load by hiding the progress indicator for the owning fragment's
 * activity and showing that fragment's empty view.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.app.WAApplication;

final class LoadFailedRunnable implements Runnable {

    final FeaturedSectionsCallback callback;

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(callback.owner.getActivity(), false, null);
        callback.owner.showEmptyView(true);
    }

    LoadFailedRunnable(FeaturedSectionsCallback listloadcallback)
    {
        callback = listloadcallback;
    }
}
