/*
 * Hides the tab row (tabLayout) of a RisingTracksFragment; initViews posts it when there is at
 * most one category to show.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.view.View;

final class HideLoadingRunnable
    implements Runnable
{
    final RisingTracksFragment fragment;

    HideLoadingRunnable(RisingTracksFragment that)
    {
        fragment = that;
    }

    @Override
    public void run()
    {
        fragment.tabLayout.setVisibility(View.GONE);
    }
}
