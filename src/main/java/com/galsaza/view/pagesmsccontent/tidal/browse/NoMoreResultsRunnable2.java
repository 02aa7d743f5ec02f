/*
 * Runs on the tracks fragment's handler once the current tab has nothing more to load. It hides
 * progress and shows the no-more-results message, then clears loading so a later loadTracks call
 * is accepted again, and finally calls completeRefresh.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsRunnable2 implements Runnable
{
    final RisingTracksFragment fragment;

    NoMoreResultsRunnable2(RisingTracksFragment that)
    {
        fragment = that;
    }

    @Override
    public void run()
    {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(fragment.getActivity(), fragment.resources.getString(R.string.msg_ttpod_search_no_more_results));
        fragment.loading = false;
        fragment.completeRefresh();
    }
}
