/*
 * Posted by TracksRequestCallback.onError to the tracks fragment's handler: it hides the progress
 * indicator and shows the empty view, because the failed request added nothing to list.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.app.WAApplication;

final class DismissLoadingRunnable2 implements Runnable
{
    final TracksRequestCallback callback;

    DismissLoadingRunnable2(TracksRequestCallback that)
    {
        callback = that;
    }

    @Override
    public void run()
    {
        WAApplication.instance.showProgress(callback.fragment.getActivity(), false, null);
        callback.fragment.showEmptyView(true);
    }
}
