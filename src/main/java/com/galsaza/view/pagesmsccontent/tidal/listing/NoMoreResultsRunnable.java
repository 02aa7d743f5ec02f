/*
 * Ends a load that requestPage found had nothing more to fetch. It hides the progress indicator,
 * shows the no-more-results message, clears isLoading so later requests can run, and completes the
 * pull-to-refresh state.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsRunnable implements Runnable {
    final TidalListFragment owner;

    NoMoreResultsRunnable(TidalListFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(owner.getActivity(), false,
                null);
        WAApplication.instance.showMessage(owner.getActivity(),
                owner.resources.getString(R.string.msg_ttpod_search_no_more_results));
        owner.isLoading = false;
        owner.completeRefresh();
    }
}
