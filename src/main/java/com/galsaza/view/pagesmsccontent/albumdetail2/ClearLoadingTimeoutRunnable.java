/*
 * Hides the shared progress indicator; loadData posts it 15 seconds ahead as a fallback in case no
 * load callback hides the progress first.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.app.WAApplication;

final class ClearLoadingTimeoutRunnable implements Runnable
{
    private final AlbumDetailFragment2 fragment;

    ClearLoadingTimeoutRunnable(AlbumDetailFragment2 fragment)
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
