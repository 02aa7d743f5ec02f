/*
 * Hides the shared progress indicator for the fragment's activity; showLoading posts it with a
 * 3-second delay.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.app.WAApplication;

final class ClearLoadingDelayedRunnable implements Runnable
{
    private final AlbumDetailFragment2 fragment;

    ClearLoadingDelayedRunnable(AlbumDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(
            this.fragment.getActivity(), false, null );
    }
}
