/*
 * When run, hides the shared progress indicator for the activity of the ContentBrowseFragment
 * passed in.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.app.WAApplication;

final class ClearLoadingRunnable implements Runnable
{
    private final ContentBrowseFragment fragment;

    ClearLoadingRunnable(ContentBrowseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(this.fragment.getActivity(), false, null);
    }
}
