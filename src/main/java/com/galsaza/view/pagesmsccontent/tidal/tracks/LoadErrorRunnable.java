/*
 * Posted by LoadResultCallback.onError; it hides the progress spinner and shows the empty-page
 * notice, so a failed track load leaves a visible message.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.app.WAApplication;

final class LoadErrorRunnable implements Runnable
{
    final LoadResultCallback owner;

    LoadErrorRunnable(LoadResultCallback callback)
    {
        owner = callback;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(owner.fragment.getActivity(), false, null);
        owner.fragment.showEmptyView(true);
    }
}
