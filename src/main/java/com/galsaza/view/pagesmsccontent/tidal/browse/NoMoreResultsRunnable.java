/*
 * Ends a load request that finishLoading judged unnecessary: it dismisses progress, shows the
 * no-more-results message and clears the loading flag, so loadItems accepts the next call.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class NoMoreResultsRunnable implements Runnable {

    NoMoreResultsRunnable(TidalBrowseFragment parent) {
        owner = parent;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
        WAApplication.instance.showMessage(owner.getActivity(), owner.resources.getString(R.string.msg_ttpod_search_no_more_results));
        owner.loading = false;
        owner.completeRefresh();
    }

    final TidalBrowseFragment owner;
}
