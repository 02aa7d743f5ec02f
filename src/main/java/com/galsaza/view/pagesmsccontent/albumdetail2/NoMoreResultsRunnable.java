/*
 * Posted by loadData when the reported offset equals the loaded count: hides progress, shows a
 * no-more-results message, then clears loading and ends the refresh so that a later pull can call
 * loadData again.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsRunnable implements Runnable
{
    private final AlbumDetailFragment2 fragment;

    NoMoreResultsRunnable(AlbumDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgress(
            this.fragment.getActivity(), false, null );
        WAApplication.instance.showMessage(
            this.fragment.getActivity(),
            this.fragment.getActivity().getString(
            R.string.msg_ttpod_search_no_more_results ) );

        this.fragment.loading = false;
        this.fragment.completeRefresh();
    }
}
